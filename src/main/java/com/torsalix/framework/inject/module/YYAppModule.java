/*
 * Application-level module with no bindings, so it contributes nothing to a component.
 */
package com.torsalix.framework.inject.module;

@dagger.Module
public class YYAppModule {
}
