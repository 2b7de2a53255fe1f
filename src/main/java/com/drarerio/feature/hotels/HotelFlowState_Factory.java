/*
 * Supplies HotelFlowState, which takes no dependencies. create returns one shared factory, and get
 * builds a new state on every call.
 */
package com.drarerio.feature.hotels;

import dagger.internal.Factory;

public final class HotelFlowState_Factory implements Factory<HotelFlowState> {
  @Override
  public HotelFlowState get() {
    return newInstance();
  }

  public static HotelFlowState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HotelFlowState newInstance() {
    return new HotelFlowState();
  }

  /**
   * The holder builds the single factory when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final HotelFlowState_Factory INSTANCE = new HotelFlowState_Factory();
  }
}
