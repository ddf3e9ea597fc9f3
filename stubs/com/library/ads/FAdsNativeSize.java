// Part of the ad service stand-in (see FAds): the native ad sizes the app asks for.
package com.library.ads;

public enum FAdsNativeSize {
    NATIVE_375x126,
    NATIVE_375x255
}
