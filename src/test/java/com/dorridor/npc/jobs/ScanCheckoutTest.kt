package com.dorridor.npc.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.scan.MyScanActivity
import com.dorridor.npc.server.NpcServer
import com.dorridor.npc.server.QrPay
import com.dorridor.npc.server.str
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.login.AuthLoginByQrCodeActivity
import com.dorridor.npc.ui.miro.settings.SettingsActivity
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.ui.pay.PayUpgradeToProActivity
import com.dorridor.npc.ui.pay.StripeCheckoutActivity
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Job 8: scan a web sign-in's QR code from a picture and confirm it. Jobs 36/37: upgrading opens the browser checkout (the channel is not Google Play), cancelled. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the album's picture is decoded from its pixels
class ScanCheckoutTest : JobTest() {

    @Before
    fun freshStart() {
        noSyncsOfAnEarlierStart()
    }

    private fun user(name: String): JsonObject = NpcServer.state.createUser("${name.lowercase()}.scan${System.nanoTime()}@example.com", name, "pw")

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** Chats tab -> "+" -> "Scan QR code" (the camera permission granted): the scanner. */
    private fun scanner(): MyScanActivity {
        val a = open(ChatListActivity::class.java)
        Shadows.shadowOf(a.application).grantPermissions(android.Manifest.permission.CAMERA)
        tap(a.findViewById<View>(R.id.navigation_chat))
        tap(a.findViewById<View>(R.id.iv_home_tab_menu))
        tap(a.getString(R.string.qr_code_scan))
        return follow(a, MyScanActivity::class.java)
    }

    /** The album button, and the system's picker answering with a picture of the QR code of [text]. */
    private fun scanPictureOf(scan: MyScanActivity, text: String) {
        val pixels = pixelsOf(text)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = Uri.parse("content://media/external/images/media/${System.nanoTime()}")
        Shadows.shadowOf(scan.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        tap(scan.binding!!.topOpenPicture)
        val pick = Shadows.shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        Shadows.shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
    }

    /** The black and white pixels of a 400 px QR code of [text]. */
    private fun pixelsOf(text: String): IntArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        return IntArray(400 * 400) { if (matrix[it % 400, it / 400]) 0xFF000000.toInt() else -1 }
    }

    @Test
    fun job8_scanAWebSignInsCodeAndConfirmIt() {
        val ann = user("Ann"); signInTeam(ann)
        // the browser shows its sign-in code; zxing finds no code in a few (about 1 in 150, by their content), and a person then reloads the page for a new one
        val code = generateSequence { QrPay.webSignIn() }.first { runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(400, 400, pixelsOf(it))))) }.isSuccess }
        val scan = scanner()
        scanPictureOf(scan, code)
        // the server knows the code as a web sign-in: the confirm screen; "Auth login" signs the browser in as Ann
        val confirm = follow(scan, AuthLoginByQrCodeActivity::class.java)
        assertEquals(null, QrPay.signedInBy(code))
        tap(confirm.binding!!.loginText)
        assertTrue(waitFor { QrPay.signedInBy(code) == ann.str("id") })
        assertTrue(waitFor { confirm.isFinishing })
    }

    @Test
    fun job8_aCodeTheServerNeverIssuedIsRefused() {
        val ann = user("Ann"); signInTeam(ann)
        val scan = scanner()
        scanPictureOf(scan, "npc-login:never-issued")
        assertTrue(waitFor { toast() == scan.getString(R.string.toast_invalid_qr_code) })
        assertTrue(generateSequence { Shadows.shadowOf(scan).nextStartedActivity }.none { it.component?.className == AuthLoginByQrCodeActivity::class.java.name })
        assertFalse(scan.isFinishing)
    }

    @Test
    fun job37_aCheckoutCancelledInTheBrowserLeavesThePlanFree() {
        // the server's config offers paying (Settings shows the plan and Upgrade once the start has read it)
        val features = NpcServer.state.config.getAsJsonObject("features")
        features.addProperty("enable_vip_billing", true)
        try { cancelledCheckout() } finally { features.remove("enable_vip_billing") }
    }

    private fun cancelledCheckout() {
        val ann = user("Ann"); signInTeam(ann)
        NpcServer.state.table("plan")["pro"] = JsonObject().apply {
            addProperty("id", "pro"); addProperty("code", "pro"); addProperty("name", "Pro"); addProperty("price", 20); addProperty("billing_period", "month")
        }
        open(ChatListActivity::class.java)
        assertTrue(waitFor { GlobalPayManager.instance.isPayFunctionEnabled() })
        // Settings -> Upgrade -> the Pro plan -> Upgrade: the checkout page in the browser
        val settings = open(SettingsActivity::class.java)
        tap(settings.binding!!.upgradeText)
        val upgrade = follow(settings, PayUpgradeToProActivity::class.java)
        assertTrue(waitFor { upgrade.binding!!.rvOption.adapter!!.itemCount == 1 })
        tap("Pro  20.0  month")
        tap(upgrade.binding!!.tvUpgrade)
        val checkout = follow(upgrade, StripeCheckoutActivity::class.java)
        val web = generateSequence(listOf<View>(checkout.binding!!.llWebContainer)) { vs -> vs.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<WebView>().single()
        val page = Shadows.shadowOf(web).lastLoadedUrl
        assertTrue(page.startsWith(System.getProperty("npc.server") + "/checkout/"))
        // the browser shows the server's stand-in page; its link back to the app is the cancel URL the app sent
        val html = java.net.URL(page).readText()
        assertTrue(html.contains("cannot take a payment"))
        val back = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
        // a tap on that link: the web view asks its client whether the app takes the page (Robolectric's web view runs no page)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(Shadows.shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertTrue(checkout.isFinishing)
        assertEquals(checkout.getString(R.string.miro_stripe_payment_cancelled), toast())
        assertEquals(plan.PlanType.FREE, GlobalPayManager.instance.getPlanType())
        assertTrue(NpcServer.state.table("vip/checkout").values.none { it.get("paid").asBoolean })
    }
}
