/*
 * TypeToken subclass whose getType() yields List<Photo>, the type Gson needs to read a JSON array
 * back into Photo objects.
 */
package com.peldanor.internetspeedtest.ui;

import com.google.gson.reflect.TypeToken;
import com.peldanor.internetspeedtest.model.Photo;

import java.util.List;

/**
 * Subclassing keeps List<Photo> available at runtime for Gson.
 */
class PhotoListTypeHelper extends TypeToken<List<Photo>> {
    final SpeedGraphFragment parent;

    PhotoListTypeHelper(SpeedGraphFragment parentFragment) {
        super();
        parent = parentFragment;
    }
}
