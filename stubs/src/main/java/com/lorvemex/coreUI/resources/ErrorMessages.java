// Stand-in for the absent framework: the base name of the UI framework's error message bundle.
package com.lorvemex.coreUI.resources;

public class ErrorMessages {
    public ErrorMessages() { }
    public static final String BASE_NAME = "com.lorvemex.coreUI.resources.ErrorMessages";
}
