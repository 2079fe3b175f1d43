package com.miladex.base;

/**
 * The UI theme in use.
 */
public class Theme {
}
