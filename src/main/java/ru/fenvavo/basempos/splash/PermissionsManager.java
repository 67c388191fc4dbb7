package ru.fenvavo.basempos.splash;

/**
 * Интерфейс управления разрешениями, который абстрагирует логику работы с разрешениями
 * для предоставления возможности меняенения реализации проверки наличия разрешений в UI и
 * способа обработки в случае неудачной проверки.
 */
public interface PermissionsManager {
    /**
     * The result arrives only through the handler's granted or declined callback.
     */
    void checkPermissions(PermissionsCheckResultHandler handler);

    /**
     * The activity forwards the system permission results here.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    interface PermissionsCheckResultHandler {
        void onPermissionsGranted();

        void onPermissionsDeclined();
    }
}
