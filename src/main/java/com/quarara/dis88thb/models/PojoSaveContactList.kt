/*
 * Holds a four-field reply: status text, numeric code, data string and message.
 */
package com.quarara.dis88thb.models

data class PojoSaveContactList(
    val status: String,
    val code: Int,
    val data: String,
    val msg: String
)
