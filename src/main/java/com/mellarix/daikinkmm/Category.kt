/*
 * Extends BaseItem with order, parent category id and level, each typed as String.
 */
package com.mellarix.daikinkmm

interface Category : BaseItem {
    var order: String
    var parentCategoryId: String
    var level: String
}
