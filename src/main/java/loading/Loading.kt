package loading

import app.base.LoadingDialogHost

/*
 * The loading dialog of a host (screen, fragment or dialog), under the names its callers use.
 */

/** Shows the loading dialog with its default text (LoadingDialogHost has it as a member too). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun LoadingDialogHost.showLoadingDialogDefaults() = showLoadingDialog()

@JvmName("showLoadingDialogDefaultsOf")
fun showLoadingDialogDefaults(host: LoadingDialogHost) = host.showLoadingDialog()

@JvmName("showLoadingDialogOf")
fun showLoadingDialog(host: LoadingDialogHost) = host.showLoadingDialog()

/** Shows the loading dialog, with text when given. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun LoadingDialogHost.showLoading(text: String? = null) = showLoading(text)

@JvmName("showLoadingOf")
fun showLoading(host: LoadingDialogHost) = host.showLoading()

fun LoadingDialogHost.hideLoading() = dismissLoadingDialog()
