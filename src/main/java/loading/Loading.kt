package loading

import app.base.LoadingDialogHost

/*
 * The loading dialog of a host (screen, fragment or dialog), under the names its callers use.
 */

/** Shows the loading dialog with its default text. */
fun LoadingDialogHost.showLoadingDialogDefaults() = showLoadingDialog()

@JvmName("showLoadingDialogDefaultsOf")
fun showLoadingDialogDefaults(host: LoadingDialogHost) = host.showLoadingDialog()

@JvmName("showLoadingDialogOf")
fun showLoadingDialog(host: LoadingDialogHost) = host.showLoadingDialog()

/** Shows the loading dialog, with text when given. */
fun LoadingDialogHost.showLoading(text: String? = null) {
    if (text == null) showLoadingDialog() else showLoadingDialog(text)
}

@JvmName("showLoadingOf")
fun showLoading(host: LoadingDialogHost) = host.showLoading()

fun LoadingDialogHost.hideLoading() = dismissLoadingDialog()
