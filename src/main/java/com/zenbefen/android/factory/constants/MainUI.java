/*
 * Has one value only, tabbed, which ConfigureUtils.getMainUI always returns.
 */
package com.zenbefen.android.factory.constants;

/** How the app's main screen holds the modules: in tabs, with the menu bar below them. */
public enum MainUI {
	tabbed
}
