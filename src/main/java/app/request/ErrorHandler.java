/*
 * Callback pair for showing an error message and hiding progress.
 */
package app.request;

public interface ErrorHandler {
    void showError(String message);

    void hideProgress();
}
