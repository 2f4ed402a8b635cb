// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.resources;


public class ErrorMessages {
    public ErrorMessages() { }
    public static final String BASE_NAME = "BASE_NAME";
}
