package controller;

/**
 * A screen that can open a web page in the app's web container.
 */
public interface WebNavigator {
    void openUrl(String url);
}
