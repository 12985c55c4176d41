package permissions

import android.content.Context

/**
 * Gives the scanner the context its camera permission is checked against.
 */
class PermissionChecker(val context: Context)
