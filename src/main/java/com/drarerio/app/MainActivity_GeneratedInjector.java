/*
 * ActivityC implements this interface, so MainActivity is injected from the activity component.
 */
package com.drarerio.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
