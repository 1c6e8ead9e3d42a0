/*
 * Static fields shared across screens: the picture list handed to ViewWallap, plus WIDTH and
 * HEIGHT.
 */
package com.lormevik.lucifer.common;

import java.util.List;

public class Common {

    public static List<String> LIST_PICTURES;
    public static int WIDTH, HEIGHT;
}
