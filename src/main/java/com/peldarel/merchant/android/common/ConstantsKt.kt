/*
 * Top-level compile-time string constants: key names for an id, a country code and module data,
 * plus two store link strings.
 */
package com.peldarel.merchant.android.common

const val ARG = "id"

const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.peldarel.merchant.android"
const val STORE_LINK_SHORTEN = "https://bit.ly/3VIPUEa"
const val COUNTRY_CODE = "countryCode"

/**
 * The first two keys name values passed as serialized JSON strings. The other three name a plain
 * ID, a target item and a display name.
 */
const val MODULE_PERMISSION_SERIALIZED_JSON = "modulePermissionJson"
const val MODULE_SERIALIZED_JSON = "moduleJson"
const val MODULE_ID_NAME = "moduleID"
const val MODULE_TARGET_ITEM_ID = "itemID"
const val MODULE_DISPLAY_NAME = "displayName"
