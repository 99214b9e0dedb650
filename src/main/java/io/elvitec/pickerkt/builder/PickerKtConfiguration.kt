package io.elvitec.pickerkt.builder

import io.elvitec.pickerkt.contentresolver.MimeType

/**
 * Adds every known type of the group in turn; an empty group adds nothing.
 */
fun ListBuilder<MimeType>.addByGroup(item: () -> MimeType.Group) {
    MimeType.knownValuesOfGroup(item()).forEach { mime ->
        add { mime }
    }
}
