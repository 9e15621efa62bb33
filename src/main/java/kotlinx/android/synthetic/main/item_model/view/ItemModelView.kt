/*
 * Stands for the view accessors that the Kotlin Android Extensions plugin generated from layout
 * item_model for `import kotlinx.android.synthetic.main.item_model.view.*`. That plugin no longer
 * exists, so they are written here by hand.
 */
package kotlinx.android.synthetic.main.item_model.view

import android.view.View
import android.widget.ImageView

import com.melvatec.minecraft.Squidskins.R

/**
 * The skin preview of an item_model cell.
 */
val View.image: ImageView
    get() = findViewById(R.id.image)

/**
 * The favourite state of an item_model cell.
 */
val View.btnFavorite: ImageView
    get() = findViewById(R.id.btnFavorite)
