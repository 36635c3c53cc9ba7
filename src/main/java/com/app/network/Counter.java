/*
 * Holds one process-wide static int counter that starts at zero and that any code can write.
 */
package com.app.network;

public class Counter {
    public static int count = 0;
}
