package permissions

/** Result of the permission request made through PermissionHelper.request. */
interface PermissionCallback {
    /**
     * Called only when every requested permission was granted.
     */
    fun onPermissionsGranted()

    /** true when the user can still be asked again, false after "Don't ask again". */
    fun showPermissionRationale(show: Boolean)
}
