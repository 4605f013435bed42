/*
 * Robolectric drives the real MainActivity and calls its WebView clients directly. This checks
 * page loading, link routing, permission grants, file upload results and JavaScript alerts.
 * Mockito supplies the requests and chooser parameters that a real page would create.
 */
package com.quarara.dis88thb

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh activity,
     * WebView and clients.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val webView = activity.requireViewById<WebView>(R.id.web_view)
    private val webViewClient = shadowOf(webView).webViewClient
    private val chromeClient = shadowOf(webView).webChromeClient
    private val shadowActivity = shadowOf(activity)
    /**
     * createIntent returns a plain GET_CONTENT intent, so the chrome client's launch can be
     * matched by its action.
     */
    private val chooser = mock(FileChooserParams::class.java).also {
        `when`(it.createIntent()).thenReturn(Intent(Intent.ACTION_GET_CONTENT))
    }

    private fun link(url: String) =
        mock(WebResourceRequest::class.java).also { `when`(it.url).thenReturn(Uri.parse(url)) }

    /**
     * Sends the request straight to the chrome client and then returns the mock, so the caller can
     * verify grant or deny.
     */
    private fun requestPermission(origin: String) = mock(PermissionRequest::class.java).also {
        `when`(it.origin).thenReturn(Uri.parse(origin))
        `when`(it.resources).thenReturn(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        chromeClient.onPermissionRequest(it)
    }

    @Test
    fun startLoadsBaseUrlAndHidesLoadingAfterFirstPage() {
        val loading = activity.requireViewById<View>(R.id.progress_bar)
        assertEquals(Constant.BASE_URL, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, loading.visibility)
        webViewClient.onPageFinished(webView, Constant.BASE_URL)
        assertEquals(View.GONE, loading.visibility)
        // Showing the bar again and finishing another page checks that the hide callback fires on
        // the first page only.
        loading.visibility = View.VISIBLE
        webViewClient.onPageFinished(webView, Constant.BASE_URL)
        assertEquals(View.VISIBLE, loading.visibility)
    }

    @Test
    fun linksToOtherHostsOpenOutside() {
        // These cases assume Constant.BASE_URL is on app-link.example: a link to that host returns
        // false and stays in the WebView with no intent started.
        assertFalse(webViewClient.shouldOverrideUrlLoading(webView, link("https://app-link.example/next")))
        assertNull(shadowActivity.nextStartedActivity)
        assertTrue(webViewClient.shouldOverrideUrlLoading(webView, link("https://other.example/page")))
        val browser = shadowActivity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://other.example/page", browser.dataString)
        // With checkActivities on, startActivity throws when no activity can handle the intent;
        // the link must still be consumed without a crash.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(webViewClient.shouldOverrideUrlLoading(webView, link("https://other.example/page")))
    }

    @Test
    fun pagePermissionsGoOnlyToBaseUrlOrigin() {
        // An upper-case scheme and host still match the base origin, so the comparison ignores
        // case. An http origin does not match, so the scheme counts too.
        verify(requestPermission("HTTPS://APP-LINK.EXAMPLE")).grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        verify(requestPermission("https://other.example")).deny()
        verify(requestPermission("http://app-link.example")).deny()
    }

    @Test
    fun fileUploadAnswersPageOrToastsWithoutChooser() {
        val answers = mutableListOf<Array<Uri>?>()
        val picked = Uri.parse("content://files/photo.jpg")
        assertTrue(chromeClient.onShowFileChooser(webView, { answers.add(it) }, chooser))
        val launched = shadowActivity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, launched.action)
        // A RESULT_OK with a data URI should reach the page as a one-element array.
        shadowActivity.receiveResult(launched, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(chromeClient.onShowFileChooser(webView, { answers.add(it) }, chooser))
        // The same launched intent is reused; a cancel must answer the second callback with null,
        // not leave it waiting.
        shadowActivity.receiveResult(launched, Activity.RESULT_CANCELED, null)
        assertArrayEquals(arrayOf(picked), answers[0])
        assertNull(answers[1])
        // With no chooser app resolvable, onShowFileChooser returns false and shows a toast
        // instead of launching.
        shadowOf(activity.application).checkActivities(true)
        assertFalse(chromeClient.onShowFileChooser(webView, {}, chooser))
        assertEquals("Cannot open file chooser", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun alertShowsInDialogUntilOk() {
        var confirmed = false
        // A 200-character message is cut to its first 150 characters plus "...".
        assertTrue(chromeClient.onJsAlert(webView, Constant.BASE_URL, "x".repeat(200), JsResult { confirmed = true }))
        val dialog = ShadowDialog.getLatestDialog() as CustomDialog
        assertEquals("Notice", dialog.binding.tvHeader.text)
        assertEquals("x".repeat(150) + "...", dialog.binding.tvContent.text)
        // Back must not close the alert, so the JsResult is confirmed only through OK.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.binding.btnOk.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
        // An empty message is replaced with a fixed fallback text.
        chromeClient.onJsAlert(webView, Constant.BASE_URL, "", JsResult {})
        val empty = (ShadowDialog.getLatestDialog() as CustomDialog).binding.tvContent.text
        assertEquals("The page has a message for you.", empty)
    }
}
