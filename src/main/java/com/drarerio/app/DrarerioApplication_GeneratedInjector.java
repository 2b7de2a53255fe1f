package com.drarerio.app;

/**
 * SingletonC implements this, so DrarerioApplication is injected from the root component.
 */
public interface DrarerioApplication_GeneratedInjector {
  void injectDrarerioApplication(DrarerioApplication drarerioApplication);
}
