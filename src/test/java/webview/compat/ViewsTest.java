/*
 * Checks delegates around view and platform helpers: a content provider font query, view model
 * reuse per key, a content info builder, menu item routing through a toolbar to the window, window
 * insets on a layout, and route removal. Each test builds the collaborator, wraps it in a
 * TaggedDelegate and asserts what the delegate returns.
 */
package webview.compat;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;

import app.ToolbarItemHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import menu.MenuCallback;
import menu.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import routing.Route;

import viewcompat.WindowInsetsWrapper;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
  final Context context = RuntimeEnvironment.getApplication();

  /**
   * The font provider app's part: one row per query, naming its selection and argument.
   */
  public static final class FontProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      // The cursor's columns are the caller's projection and its one row echoes the selection and
      // first argument, so a test sees exactly what the delegate queried with.
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[]{selection, selectionArgs[0]});
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
    }
  }

  /**
   * Model is a nested class with a canonical name, so it can be keyed by name, unlike Local below.
   */
  public static final class Model extends r0_2 {
  }

  @Test
  public void fontQueryGivesTheProviderRows() {
    // Registers FontProvider under the fonts.test authority so the delegate's query reaches it.
    Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
    Uri uri = Uri.parse("content://fonts.test/file");
    TaggedDelegate fonts = new TaggedDelegate(this.context, uri);
    Cursor cursor = fonts.query(uri, new String[]{"selection", "argument"}, new String[]{"Roboto"});
    assertTrue(cursor.moveToFirst());
    // The delegate builds the selection query = ? itself and passes Roboto as its argument.
    assertEquals("query = ?", cursor.getString(0));
    assertEquals("Roboto", cursor.getString(1));
    fonts.close();
    TaggedDelegate missing = new TaggedDelegate(this.context, Uri.parse("content://missing.test/file"));
    // With no provider for missing.test the query answers null instead of throwing.
    assertNull(missing.query(uri, null, new String[]{"Roboto"}));
    missing.close();
  }

  @Test
  public void viewModelIsMadeOncePerKey() {
    u0_2 store = new u0_2();
    TaggedDelegate models = new TaggedDelegate(store, new t0_2());
    // The first call creates the model and the second finds it in the store under the default key
    // plus the canonical name, webview.compat.ViewsTest.Model.
    r0_2 model = models.getViewModel(Model.class);
    assertSame(model, models.getViewModel(Model.class));
    assertSame(model, store.models.get("androidx.lifecycle.ViewModelProvider.DefaultKey:webview.compat.ViewsTest.Model"));
    class Local extends r0_2 {
    }
    // Local classes have no canonical name, so no key can be built and the lookup is expected to
    // fail; a null store fails at construction.
    assertThrows(IllegalArgumentException.class, () -> models.getViewModel(Local.class));
    assertThrows(NullPointerException.class, () -> new TaggedDelegate(null, new t0_2()));
  }

  @Test
  public void contentInfoHoldsItsValues() {
    ClipData clip = ClipData.newPlainText("label", "text");
    // The clip and source come from the constructor, the rest from setters; build is expected to
    // pass each through by identity.
    TaggedDelegate builder = new TaggedDelegate(clip, ContentInfo.SOURCE_CLIPBOARD);
    Uri link = Uri.parse("https://example.com");
    Bundle extras = new Bundle();
    builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
    builder.setLinkUri(link);
    builder.setExtras(extras);
    ContentInfo info = builder.build().adapter.contentInfo;
    assertSame(clip, info.getClip());
    assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
    assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
    assertSame(link, info.getLinkUri());
    assertSame(extras, info.getExtras());
  }

  @Test
  public void menuItemGoesToToolbarThenWindow() {
    List<Object> windowCalls = new ArrayList<>();
    // The proxy records the first argument of every window callback call and returns true, the
    // result of add.
    Window.Callback window = (Window.Callback)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Window.Callback.class}, (proxy, method, args) -> windowCalls.add(args[0]));
    Toolbar toolbar = new Toolbar();
    boolean[] toolbarHandles = {true};
    toolbar.O = () -> toolbarHandles[0];
    toolbar.Q = new ToolbarItemHandler(new ToolbarItemHandler.Host(window));
    ActionMenuView view = new ActionMenuView();
    TaggedDelegate menu = new TaggedDelegate(0, view);
    MenuItem item = new RoboMenuItem();
    // Before the toolbar delegate is attached to the view, selection is expected to report false.
    assertFalse(menu.onMenuItemSelected(null, item));
    view.I = new TaggedDelegate(0, toolbar);
    assertTrue(menu.onMenuItemSelected(null, item));
    // While the toolbar's check answers true the window is never reached; once it answers false,
    // the selection falls through to the window with first argument 0.
    assertTrue(windowCalls.isEmpty());
    toolbarHandles[0] = false;
    assertTrue(menu.onMenuItemSelected(null, item));
    assertEquals(List.of(0), windowCalls);
    List<MenuModel> modes = new ArrayList<>();
    view.D = new MenuCallback() {
      @Override
      public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
      }

      @Override
      public void onMenuModeChange(MenuModel menu) {
        modes.add(menu);
      }
    };
    MenuModel model = new MenuModel();
    // Mode changes reach the callback installed on the view, carrying the same model.
    menu.onMenuModeChange(model);
    assertEquals(List.of(model), modes);
  }

  @Test
  public void windowInsetsAreStoredOnceAndReturned() {
    CoordinatorLayout layout = new CoordinatorLayout(this.context);
    View child = new View(this.context);
    child.setFitsSystemWindows(true);
    layout.addView(child);
    TaggedDelegate listener = new TaggedDelegate(0, layout);
    // Insets with a 24-pixel top system window inset give the non-consumed case.
    WindowInsets top = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
    WindowInsetsWrapper insets = new WindowInsetsWrapper(top);
    // The same wrapper is expected back, kept by the layout, with drawing enabled and a layout
    // requested.
    assertSame(insets, listener.onApplyWindowInsets(layout, insets));
    assertSame(insets, layout.s);
    assertTrue(layout.t);
    assertFalse(layout.willNotDraw());
    assertTrue(layout.isLayoutRequested());
    // A new wrapper around the same insets equals the stored one, so the first instance stays in
    // place.
    listener.onApplyWindowInsets(layout, new WindowInsetsWrapper(top));
    assertSame(insets, layout.s);
    // Consumed insets skip the children, whose params the loop would otherwise cast.
    child.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
    WindowInsetsWrapper consumed = new WindowInsetsWrapper(WindowInsets.CONSUMED);
    // Consumed insets come back unchanged and switch the layout back to not drawing.
    assertSame(consumed, listener.onApplyWindowInsets(layout, consumed));
    assertFalse(layout.t);
    assertTrue(layout.willNotDraw());
  }

  @Test
  public void unregisterRemovesTheRoute() {
    // Kind 17 gives a delegate whose target is a LinkedHashSet of routes.
    TaggedDelegate routes = new TaggedDelegate(17);
    Route route = new Route();
    ((LinkedHashSet)routes.target).add(route);
    routes.unregister(route);
    assertTrue(((LinkedHashSet)routes.target).isEmpty());
    // A null route is rejected with NullPointerException rather than ignored.
    assertThrows(NullPointerException.class, () -> routes.unregister(null));
  }
}
