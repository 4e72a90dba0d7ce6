// Stand-in for React Native's ViewManager: a type only, as this app adds no views.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
