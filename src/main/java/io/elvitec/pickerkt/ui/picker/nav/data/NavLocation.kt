package io.elvitec.pickerkt.ui.picker.nav.data

import io.elvitec.pickerkt.collection.model.Collection

/**
 * A place of the picker the drawer leads to.
 */
interface NavLocation {
    val navHostRoute: String
}

data class CollectionNavLocation(val collection: Collection) : NavLocation {
    override val navHostRoute: String get() = "collection/${collection.id}"
}
