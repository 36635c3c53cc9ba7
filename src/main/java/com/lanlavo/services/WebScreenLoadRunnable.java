/*
 * Runnable that keeps the URL given at construction and passes it to WebScreen.loadUrl each time
 * it runs.
 */
package com.lanlavo.services;

class WebScreenLoadRunnable implements Runnable {

    final WebScreen screen;

    final String url;

    WebScreenLoadRunnable(WebScreen screen, String url) {
        this.screen = screen;
        this.url = url;
    }

    @Override
    public void run() {
        screen.loadUrl(url);
    }
}
