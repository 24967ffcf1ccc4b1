package com.ui.fragment.my_art;

/**
 * My Art for landscape designs; the same screen as the portrait one.
 */
public class MyArtActivityLandscape extends MyArtActivityPortrait {
}
