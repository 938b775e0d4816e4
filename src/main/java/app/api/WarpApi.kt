package app.api

import app.license.Device

// SKELETON (signatures only) - to be filled by the network work.
object WarpApi {
    fun register(publicKeyBase64: String): Device = TODO()
    fun fetchAccountType(device: Device): String? = TODO()
    fun applyLicense(device: Device, key: String): String = TODO()
}
