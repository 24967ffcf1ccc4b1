package com.ui.fragment.background.new_ui;

/**
 * The landscape background picker screen: the same as BackgroundActivityPortrait, declared in
 * landscape.
 */
public class BackgroundActivityLandscape extends BackgroundActivityPortrait {
}
