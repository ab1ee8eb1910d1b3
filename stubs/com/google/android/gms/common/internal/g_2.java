package com.google.android.gms.common.internal;

import android.content.Context;

import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;

import creation.Extras;

import intrinsics.ClassRef;

import tasks.NumberedTask;

/**
 * Stand-in for a Play services holder: a view model provider over a store and a factory, or a
 * component built from a context and two tasks.
 */
public class g_2 {
  public u0_2 store;
  public t0_2 factory;
  public Extras extras;
  public Context context;
  public NumberedTask first;
  public NumberedTask second;
  public int id;

  public g_2(u0_2 store, t0_2 factory, Extras extras) {
    this.store = store;
    this.factory = factory;
    this.extras = extras;
  }

  public g_2(Context context, NumberedTask first, NumberedTask second, int id) {
    this.context = context;
    this.first = first;
    this.second = second;
    this.id = id;
  }

  /**
   * The store's model under key when it is of that class, else the factory's new one, stored.
   */
  public r0_2 o(ClassRef classRef, String key) {
    r0_2 model = this.store.models.get(key);
    if(classRef.jClass.isInstance(model)) {
      return model;
    }
    // Extras is ignored here, while the lifecycle library's provider hands it to the factory.
    model = this.factory.create(classRef.jClass);
    this.store.models.put(key, model);
    return model;
  }
}
