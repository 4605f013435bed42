/*
 * Compile-time app settings: the web address the app loads, API values, and on/off flags for
 * contacts, Facebook SDK, AppsFlyer and Firebase analytics; BASE_URL also decides which page
 * origin receives WebView permission grants.
 */
package com.quarara.dis88thb

object Constant {
    const val APP_NAME = "Dis88thb"

    const val PACKAGE_NAME = "com.quarara.dis88thb"

    /** Web app URL loaded by the app */
    const val BASE_URL = "https://app-link.example/start"

    const val API_URL = ""

    const val API_AUTH = ""

    const val API_CODE = ""

    const val API_OPLINK = ""


    const val CONTACT_SETTINGS = false

    const val ENABLE_FB_SDK = false

    /**
     * Apps Flyer Settings
     */
    const val ENABLE_APPS_FLYER = false
    const val APPSFLYER_DEV_KEY = ""
    const val APPSFLYER_DEBUG = false

    const val ENABLE_FIREBASE_ANALYTICS = false
}
