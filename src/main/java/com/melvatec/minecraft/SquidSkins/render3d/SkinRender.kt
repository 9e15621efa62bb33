/*
 * Builds flat, front-facing preview bitmaps from a character skin texture. Each public render
 * method crops rectangles whose coordinates come from the BodyPart and *Skin region types, then
 * pastes them into a fresh ARGB_8888 canvas: arms and body in one row, legs beneath, and head or
 * hat on top. Skins shorter than 50 pixels are first copied onto a 64x64 canvas by convertSkin, so
 * later crops can address the same regions. renderBody and renderBodyLarge use one pixel test to
 * pick between the plain and the Alex arm layouts. Intermediate crops are recycled before
 * returning, so the caller owns only the returned bitmap and its own input.
 */
package com.melvatec.minecraft.Squidskins.render3d

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

/**
 * Holds no fields, so every method depends only on its arguments and on the fixed regions it reads
 * from the region types.
 */
object SkinRender {

    /**
     * Crops the rectangle given by section 0 of BodyPart.HEAD out of the skin; a null skin throws
     * NullPointerException at the !!, and a rectangle reaching past the skin's edges makes
     * createBitmap throw IllegalArgumentException.
     */
    fun getHeadOfSkin(fullSkin: Bitmap?): Bitmap {
        val frontHead = BodyPart.HEAD.getBodyPartSection(0)

        return Bitmap.createBitmap(
            fullSkin!!,
            frontHead.startX, frontHead.startY,
            frontHead.width, frontHead.height
        )
    }

    /**
     * Same crop as getHeadOfSkin but for section 0 of BodyPart.HAT; renderHeadSmall and renderHead
     * draw this crop over the head, and the overlay-only methods use it alone as the head.
     */
    fun getHatOfSkin(fullSkin: Bitmap?): Bitmap {
        val frontHat = BodyPart.HAT.getBodyPartSection(0)

        return Bitmap.createBitmap(
            fullSkin!!,
            frontHat.startX, frontHat.startY,
            frontHat.width, frontHat.height
        )
    }

    /**
     * Only the height is tested: a 64x32 image counts as old and a 64x64 image does not, whatever
     * its width.
     */
    private fun isOldSkin(fullSkin: Bitmap): Boolean {
        return fullSkin.height < 50
    }

    /**
     * Widens an old-format skin to 64x64 so the region constants used by the body methods fall
     * inside it, and fills the left arm and left leg slots by copying the right arm and right leg
     * blocks.
     */
    fun convertSkin(fullSkin: Bitmap): Bitmap {

        // A new ARGB_8888 bitmap starts fully transparent, so every pixel not written below stays
        // transparent; the source must be at most 64 pixels in each dimension, or setPixel throws
        // for the first coordinate outside the canvas.
        val bitMap: Bitmap = Bitmap.createBitmap(64,64,Bitmap.Config.ARGB_8888)
        for(i in 0  until fullSkin.width){
            for(j in 0 until fullSkin.height){
                bitMap.setPixel(i,j,fullSkin.getPixel(i,j))
            }
        }

        // Both blocks are 16x16 squares whose left edge is the part's RIGHT face start and whose
        // top edge is its TOP face start; each square must lie wholly inside the source, or
        // createBitmap throws.
        val armBlock = Bitmap.createBitmap(fullSkin,RightArmSkin.RIGHT.startX, RightArmSkin.TOP.startY, 16, 16)
        val legBlock = Bitmap.createBitmap(fullSkin,RightLegSkin.RIGHT.startX, RightLegSkin.TOP.startY, 16, 16)

        // Each pixel keeps its offset inside the block, so nothing is mirrored: block pixel (3,5)
        // lands at (LeftArmSkin.RIGHT.startX+3, LeftArmSkin.TOP.startY+5).
        for(x in 0 until armBlock.width){
            for(y in 0 until armBlock.height){
                // Fully transparent pixels are skipped, so those canvas pixels stay transparent.
                if(armBlock.getPixel(x,y)!=Color.TRANSPARENT){
                    bitMap.setPixel(LeftArmSkin.RIGHT.startX+x, LeftArmSkin.TOP.startY+y, armBlock.getPixel(x,y))
                }
            }
        }

        // Same copy for the leg block into the left leg slot; because transparent pixels are
        // skipped, whatever the first copy put in that area survives wherever the block is
        // transparent.
        for(x in 0 until legBlock.width){
            for(y in 0 until legBlock.height){
                if(legBlock.getPixel(x,y)!=Color.TRANSPARENT){
                    bitMap.setPixel(LeftLegSkin.RIGHT.startX+x, LeftLegSkin.TOP.startY+y, legBlock.getPixel(x,y))
                }
            }
        }


        // The input bitmap is neither recycled nor changed here; the caller still owns it, and the
        // body methods that call this never recycle the converted copy.
        return bitMap
    }




    /**
     * Produces a mutable copy of a bitmap by writing its raw pixel bytes to a temporary file
     * mapped into memory, freeing the source, and reading the bytes into a newly created bitmap of
     * the same size and config.
     */
    fun convertToMutable(imgIn: Bitmap): Bitmap {
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            val file = File(Environment.getExternalStorageDirectory().toString() + File.separator + "temp.tmp")

            //Open an RandomAccessFile
            //Make sure you have added uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            //into AndroidManifest.xml file
            val randomAccessFile = RandomAccessFile(file, "rw")
            try {
                // get the width and height of the source bitmap.
                val width = imgIn.width
                val height = imgIn.height
                val type = imgIn.config

                //Copy the byte to the file
                val channel = randomAccessFile.channel
                // The mapping spans rowBytes*height bytes, which covers every row including any
                // padding at row ends; copyPixelsToBuffer then writes from the buffer's current
                // position, which is 0 for a new mapping.
                val map = channel.map(FileChannel.MapMode.READ_WRITE, 0, (imgIn.rowBytes*height).toLong())
                imgIn.copyPixelsToBuffer(map)
                //recycle the source bitmap, this will be no longer used.
                imgIn.recycle()
                System.gc()// try to force the bytes from the imgIn to be released

                //Create a new bitmap to load the bitmap again. Probably the memory will be available.
                val result = Bitmap.createBitmap(width, height, type)
                // copyPixelsToBuffer left the position at the end of the written bytes; without
                // this rewind copyPixelsFromBuffer would start reading past the data and fail.
                map.position(0)
                //load it back from temporary
                result.copyPixelsFromBuffer(map)

                // createBitmap(width, height, config) returns a mutable bitmap, so the returned
                // object differs from imgIn both as an object and in that it can be edited.
                return result
            } finally {
                // However the copy ends, the temporary file and its channel are closed and the
                // file deleted; once the new bitmap exists it is returned even if that fails.
                try {
                    randomAccessFile.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                file.delete()
            }
        } catch (e: FileNotFoundException) {
            // Opening or mapping the file fails before imgIn is recycled, so in those cases the
            // caller gets back the original bitmap, unchanged.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imgIn
    }


    /**
     * Same front-view layout as getBodyOfSkin, but with crops from the AlexLeftArmSkin,
     * AlexRightArmSkin and sleeve types, and with every part shifted one column to the right.
     */
    fun getBodyOfAlexSkin(fullSkin: Bitmap): Bitmap {
        // The converted 64x64 copy is used only as a crop source and is not recycled here.
        val skin = if (isOldSkin(fullSkin)) {
            convertSkin(fullSkin)
        } else {
            fullSkin
        }

        // Each crop takes the FRONT rectangle of its part; as in getHeadOfSkin, every rectangle
        // must lie inside skin.
        val leftArmSkin = Bitmap.createBitmap(
            skin,
            AlexLeftArmSkin.FRONT.startX, AlexLeftArmSkin.FRONT.startY,
            AlexLeftArmSkin.FRONT.width, AlexLeftArmSkin.FRONT.height
        )

        val rightArmSkin = Bitmap.createBitmap(
            skin,
            AlexRightArmSkin.FRONT.startX, AlexRightArmSkin.FRONT.startY,
            AlexRightArmSkin.FRONT.width, AlexRightArmSkin.FRONT.height
        )

        val bodySkin = Bitmap.createBitmap(
            skin,
            BodySkin.FRONT.startX, BodySkin.FRONT.startY,
            BodySkin.FRONT.width, BodySkin.FRONT.height
        )

        val leftLegSkin = Bitmap.createBitmap(
            skin,
            LeftLegSkin.FRONT.startX, LeftLegSkin.FRONT.startY,
            LeftLegSkin.FRONT.width, LeftLegSkin.FRONT.height
        )

        val rightLegSkin = Bitmap.createBitmap(
            skin,
            RightLegSkin.FRONT.startX, RightLegSkin.FRONT.startY,
            RightLegSkin.FRONT.width, RightLegSkin.FRONT.height
        )

        // Sleeve, jacket and leg overlay crops are the second layer; they are drawn after the base
        // parts so that their non-transparent pixels cover them.
        val leftSleeveSkin = Bitmap.createBitmap(
            skin,
            AlexLeftSleeveSkin.FRONT.startX, AlexLeftSleeveSkin.FRONT.startY,
            AlexLeftSleeveSkin.FRONT.width, AlexLeftSleeveSkin.FRONT.height
        )

        val rightSleeveSkin = Bitmap.createBitmap(
            skin,
            AlexRightSleeveSkin.FRONT.startX, AlexRightSleeveSkin.FRONT.startY,
            AlexRightSleeveSkin.FRONT.width, AlexRightSleeveSkin.FRONT.height
        )

        val jacketSkin = Bitmap.createBitmap(
            skin,
            JacketSkin.FRONT.startX, JacketSkin.FRONT.startY,
            JacketSkin.FRONT.width, JacketSkin.FRONT.height
        )

        val leftLegOverlay = Bitmap.createBitmap(
            skin,
            LeftLegOverlaySkin.FRONT.startX, LeftLegOverlaySkin.FRONT.startY,
            LeftLegOverlaySkin.FRONT.width, LeftLegOverlaySkin.FRONT.height
        )

        val rightLegOverlay = Bitmap.createBitmap(
            skin,
            RightLegOverlaySkin.FRONT.startX, RightLegOverlaySkin.FRONT.startY,
            RightLegOverlaySkin.FRONT.width, RightLegOverlaySkin.FRONT.height
        )

        // Width is the two leg widths plus the body width, not the arm widths; height puts the arm
        // row above the leg row.
        val bodyBitmap =
            Bitmap.createBitmap(
                leftLegSkin.width + rightLegSkin.width + bodySkin.width,
                leftArmSkin.height + leftLegSkin.height,
                Bitmap.Config.ARGB_8888
            )

        // The +1 in every x offset of this method means column 0 of the canvas is never written
        // and stays transparent.
        for (x in 0 until leftArmSkin.width) {
            for (y in 0 until leftArmSkin.height) {
                bodyBitmap.setPixel(x + 1, y, leftArmSkin.getPixel(x, y))
            }
        }

        // The body starts right after the left arm, plus the same one-column shift.
        for (x in 0 until bodySkin.width) {
            for (y in 0 until bodySkin.height) {
                bodyBitmap.setPixel(x + leftArmSkin.width + 1, y, bodySkin.getPixel(x, y))
            }
        }

        // The right arm's x start is rightArmSkin.width + bodySkin.width + 1, so it sits right
        // after the body only when both arms are the same width.
        for (x in 0 until rightArmSkin.width) {
            for (y in 0 until rightArmSkin.height) {
                bodyBitmap.setPixel(
                    x + rightArmSkin.width + bodySkin.width + 1,
                    y,
                    rightArmSkin.getPixel(x, y)
                )
            }
        }

        // Legs start at y = bodySkin.height, directly under the body, and sit side by side
        // starting where the body starts.
        for (x in 0 until leftLegSkin.width) {
            for (y in 0 until leftLegSkin.height) {
                bodyBitmap.setPixel(
                    x + leftArmSkin.width + 1,
                    y + bodySkin.height,
                    leftLegSkin.getPixel(x, y)
                )
            }
        }

        for (x in 0 until rightLegSkin.width) {
            for (y in 0 until rightLegSkin.height) {
                bodyBitmap.setPixel(
                    x + leftArmSkin.width + leftLegSkin.width + 1,
                    y + bodySkin.height,
                    rightLegSkin.getPixel(x, y)
                )
            }
        }
        // Overlay passes skip pixels equal to Color.TRANSPARENT, so only visible overlay pixels
        // replace the base layer drawn above.
        for (x in 0 until leftSleeveSkin.width) {
            for (y in 0 until leftSleeveSkin.height) {
                if (leftSleeveSkin.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(x + 1, y, leftSleeveSkin.getPixel(x, y))
                }
            }
        }

        // The jacket's x start is measured from the left sleeve's width, which keeps it over the
        // body when the sleeve and the arm are the same width.
        for (x in 0 until jacketSkin.width) {
            for (y in 0 until jacketSkin.height) {
                if (jacketSkin.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftSleeveSkin.width + 1,
                        y,
                        jacketSkin.getPixel(x, y)
                    )
                }
            }
        }

        // The right sleeve's x start uses leftArmSkin.width + jacketSkin.width, the same spot as
        // the right arm only when arm, sleeve and jacket widths line up.
        for (x in 0 until rightSleeveSkin.width) {
            for (y in 0 until rightSleeveSkin.height) {
                if (rightSleeveSkin.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftArmSkin.width + jacketSkin.width + 1,
                        y,
                        rightSleeveSkin.getPixel(x, y)
                    )
                }
            }
        }

        // Leg overlays use exactly the leg offsets, so each one lies over its own leg.
        for (x in 0 until leftLegOverlay.width) {
            for (y in 0 until leftLegOverlay.height) {
                if (leftLegOverlay.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftArmSkin.width + 1,
                        y + bodySkin.height,
                        leftLegOverlay.getPixel(x, y)
                    )
                }
            }
        }

        for (x in 0 until rightLegOverlay.width) {
            for (y in 0 until rightLegOverlay.height) {
                if (rightLegOverlay.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftArmSkin.width + leftLegSkin.width + 1,
                        y + bodySkin.height,
                        rightLegOverlay.getPixel(x, y)
                    )
                }
            }
        }
        // Only the crops are recycled; the input skin and any converted copy stay alive, and
        // bodyBitmap passes to the caller.
        leftArmSkin.recycle()
        rightArmSkin.recycle()
        bodySkin.recycle()
        leftLegSkin.recycle()
        rightLegSkin.recycle()
        leftSleeveSkin.recycle()
        rightSleeveSkin.recycle()
        jacketSkin.recycle()
        leftLegOverlay.recycle()
        rightLegOverlay.recycle()

        return bodyBitmap
    }


    /**
     * Lays out the front faces with no shift: a row of left arm, body and right arm, then both
     * legs under the body, then the overlay layer drawn over the same spots.
     */
    fun getBodyOfSkin(fullSkin: Bitmap): Bitmap {
        val skin = if (isOldSkin(fullSkin)) {
            convertSkin(fullSkin)
        } else {
            fullSkin
        }

        val leftArmSkin = Bitmap.createBitmap(
            skin,
            LeftArmSkin.FRONT.startX, LeftArmSkin.FRONT.startY,
            LeftArmSkin.FRONT.width, LeftArmSkin.FRONT.height
        )

        val rightArmSkin = Bitmap.createBitmap(
            skin,
            RightArmSkin.FRONT.startX, RightArmSkin.FRONT.startY,
            RightArmSkin.FRONT.width, RightArmSkin.FRONT.height
        )

        val bodySkin = Bitmap.createBitmap(
            skin,
            BodySkin.FRONT.startX, BodySkin.FRONT.startY,
            BodySkin.FRONT.width, BodySkin.FRONT.height
        )

        val leftLegSkin = Bitmap.createBitmap(
            skin,
            LeftLegSkin.FRONT.startX, LeftLegSkin.FRONT.startY,
            LeftLegSkin.FRONT.width, LeftLegSkin.FRONT.height
        )

        val rightLegSkin = Bitmap.createBitmap(
            skin,
            RightLegSkin.FRONT.startX, RightLegSkin.FRONT.startY,
            RightLegSkin.FRONT.width, RightLegSkin.FRONT.height
        )

        val leftSleeveSkin = Bitmap.createBitmap(
            skin,
            LeftSleeveSkin.FRONT.startX, LeftSleeveSkin.FRONT.startY,
            LeftSleeveSkin.FRONT.width, LeftSleeveSkin.FRONT.height
        )

        val rightSleeveSkin = Bitmap.createBitmap(
            skin,
            RightSleeveSkin.FRONT.startX, RightSleeveSkin.FRONT.startY,
            RightSleeveSkin.FRONT.width, RightSleeveSkin.FRONT.height
        )

        val jacketSkin = Bitmap.createBitmap(
            skin,
            JacketSkin.FRONT.startX, JacketSkin.FRONT.startY,
            JacketSkin.FRONT.width, JacketSkin.FRONT.height
        )

        val leftLegOverlay = Bitmap.createBitmap(
            skin,
            LeftLegOverlaySkin.FRONT.startX, LeftLegOverlaySkin.FRONT.startY,
            LeftLegOverlaySkin.FRONT.width, LeftLegOverlaySkin.FRONT.height
        )

        val rightLegOverlay = Bitmap.createBitmap(
            skin,
            RightLegOverlaySkin.FRONT.startX, RightLegOverlaySkin.FRONT.startY,
            RightLegOverlaySkin.FRONT.width, RightLegOverlaySkin.FRONT.height
        )

        // With arms 4 wide and a body 8 wide, the canvas is 16 wide: left arm in columns 0 to 3,
        // body in 4 to 11, right arm in 12 to 15.
        val bodyBitmap =
            Bitmap.createBitmap(
                leftArmSkin.width + rightArmSkin.width + bodySkin.width,
                leftArmSkin.height + leftLegSkin.height,
                Bitmap.Config.ARGB_8888
            )

        // Base parts are copied pixel for pixel, transparent ones included; on a fresh canvas that
        // writes the same value it already holds.
        for (x in 0 until leftArmSkin.width) {
            for (y in 0 until leftArmSkin.height) {
                bodyBitmap.setPixel(x, y, leftArmSkin.getPixel(x, y))
            }
        }

        for (x in 0 until bodySkin.width) {
            for (y in 0 until bodySkin.height) {
                bodyBitmap.setPixel(x + leftArmSkin.width, y, bodySkin.getPixel(x, y))
            }
        }

        // x + rightArmSkin.width + bodySkin.width puts the right arm at 4 + 8 = 12 in the example
        // above, right after the body.
        for (x in 0 until rightArmSkin.width) {
            for (y in 0 until rightArmSkin.height) {
                bodyBitmap.setPixel(
                    x + rightArmSkin.width + bodySkin.width,
                    y,
                    rightArmSkin.getPixel(x, y)
                )
            }
        }

        // The left leg starts under the body's left edge (x = leftArmSkin.width), one body height
        // down.
        for (x in 0 until leftLegSkin.width) {
            for (y in 0 until leftLegSkin.height) {
                bodyBitmap.setPixel(
                    x + leftArmSkin.width,
                    y + bodySkin.height,
                    leftLegSkin.getPixel(x, y)
                )
            }
        }

        // The right leg follows directly after the left leg, still under the body.
        for (x in 0 until rightLegSkin.width) {
            for (y in 0 until rightLegSkin.height) {
                bodyBitmap.setPixel(
                    x + leftArmSkin.width + leftLegSkin.width,
                    y + bodySkin.height,
                    rightLegSkin.getPixel(x, y)
                )
            }
        }

        // The left sleeve goes at the origin over the left arm; transparent sleeve pixels leave
        // the arm visible.
        for (x in 0 until leftSleeveSkin.width) {
            for (y in 0 until leftSleeveSkin.height) {
                if (leftSleeveSkin.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(x, y, leftSleeveSkin.getPixel(x, y))
                }
            }
        }

        // The jacket is placed from the left sleeve's width, which matches the body's start when
        // sleeve and arm widths are equal.
        for (x in 0 until jacketSkin.width) {
            for (y in 0 until jacketSkin.height) {
                if (jacketSkin.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftSleeveSkin.width,
                        y,
                        jacketSkin.getPixel(x, y)
                    )
                }
            }
        }

        // The right sleeve is placed after the left arm and the jacket, over the right arm's
        // column range in the example layout.
        for (x in 0 until rightSleeveSkin.width) {
            for (y in 0 until rightSleeveSkin.height) {
                if (rightSleeveSkin.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftArmSkin.width + jacketSkin.width,
                        y,
                        rightSleeveSkin.getPixel(x, y)
                    )
                }
            }
        }

        // Leg overlays reuse the leg offsets, so each covers its own leg only where it is not
        // transparent.
        for (x in 0 until leftLegOverlay.width) {
            for (y in 0 until leftLegOverlay.height) {
                if (leftLegOverlay.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftArmSkin.width,
                        y + bodySkin.height,
                        leftLegOverlay.getPixel(x, y)
                    )
                }
            }
        }

        for (x in 0 until rightLegOverlay.width) {
            for (y in 0 until rightLegOverlay.height) {
                if (rightLegOverlay.getPixel(x, y) != Color.TRANSPARENT) {
                    bodyBitmap.setPixel(
                        x + leftArmSkin.width + leftLegSkin.width,
                        y + bodySkin.height,
                        rightLegOverlay.getPixel(x, y)
                    )
                }
            }
        }
        // Every crop made above is recycled; only bodyBitmap is returned, and fullSkin and any
        // converted copy remain the caller's concern.
        leftArmSkin.recycle()
        rightArmSkin.recycle()
        bodySkin.recycle()
        leftLegSkin.recycle()
        rightLegSkin.recycle()
        leftSleeveSkin.recycle()
        rightSleeveSkin.recycle()
        jacketSkin.recycle()
        leftLegOverlay.recycle()
        rightLegOverlay.recycle()

        return bodyBitmap
    }

    /**
     * Stacks a head above a body on a canvas exactly as wide as the body; head pixels outside the
     * canvas make setPixel throw, so the head may not be wider than the body.
     */
    fun putBodyAndHeadAlexTogetherSmall(head: Bitmap, body: Bitmap): Bitmap {
        val bitmap =
            Bitmap.createBitmap(body.width, head.height + body.height, Bitmap.Config.ARGB_8888)

        for (x in 0 until body.width) {
            for (y in 0 until body.height) {
                // The body is shifted down by the head's height, leaving the top band free for the
                // head.
                if (body.getPixel(x, y) != Color.TRANSPARENT) {
                    bitmap.setPixel(x, y + head.height, body.getPixel(x, y))
                }
            }
        }

        for (x in 0 until head.width) {
            for (y in 0 until head.height) {
                if (head.getPixel(x, y) != Color.TRANSPARENT) {
                    // Integer division centers the head: a body 16 wide and a head 8 wide give an
                    // x offset of (16-8)/2 = 4, and an odd difference rounds down.
                    bitmap.setPixel(x + (body.width - head.width)/2, y, head.getPixel(x, y))
                }
            }
        }

        // The head is recycled here, so callers must not use it after this call; the body is left
        // for the caller to recycle.
        head.recycle()
        return bitmap
    }

    /**
     * Same steps and sizes as putBodyAndHeadAlexTogetherSmall: body below, head centered above,
     * transparent pixels skipped, head recycled.
     */
    fun putBodyAndHeadTogetherSmall(head: Bitmap, body: Bitmap): Bitmap {
        val bitmap =
            Bitmap.createBitmap(body.width, head.height + body.height, Bitmap.Config.ARGB_8888)

        for (x in 0 until body.width) {
            for (y in 0 until body.height) {
                if (body.getPixel(x, y) != Color.TRANSPARENT) {
                    bitmap.setPixel(x, y + head.height, body.getPixel(x, y))
                }
            }
        }

        for (x in 0 until head.width) {
            for (y in 0 until head.height) {
                if (head.getPixel(x, y) != Color.TRANSPARENT) {
                    bitmap.setPixel(x + (body.width - head.width)/2, y, head.getPixel(x, y))
                }
            }
        }

        head.recycle()
        return bitmap
    }


    /**
     * Large version: the head is scaled by 1.125 with filtering off, so a 72x72 head from
     * renderHead becomes 81x81 (72*1.125 = 81) with pixel edges kept sharp.
     */
    fun putBodyAndHeadAlexTogether(head: Bitmap, body: Bitmap): Bitmap {
        val newHead =
            Bitmap.createScaledBitmap(head, (head.width * 1.125).toInt(), (head.height * 1.125).toInt(), false)
        val bitmap = Bitmap.createBitmap(body.width, newHead.height + body.height, Bitmap.Config.ARGB_8888)

        for (x in 0 until body.width) {
            for (y in 0 until body.height) {
                if (body.getPixel(x, y) != Color.TRANSPARENT) {
                    // The body is drawn first, starting at y = newHead.height.
                    bitmap.setPixel(x, y + newHead.height, body.getPixel(x, y))
                }
            }
        }

        for (x in 0 until newHead.width) {
            for (y in 0 until newHead.height) {
                if (newHead.getPixel(x, y) != Color.TRANSPARENT) {
                    // The head is drawn 5 rows lower than its band, so in the 81-pixel example its
                    // last 5 rows cover the body's first 5 rows, because it is drawn after the
                    // body, and the canvas's top 5 rows stay transparent.
                    bitmap.setPixel(x + (body.width - newHead.width) / 2, y + 5, newHead.getPixel(x, y))
                }
            }
        }

        // Only the scaled copy is recycled; the head passed in is not, and the body is left to the
        // caller.
        newHead.recycle()
        return bitmap
    }

    /**
     * Same scaling, 5-row drop and centering as putBodyAndHeadAlexTogether.
     */
    fun putBodyAndHeadTogether(head: Bitmap, body: Bitmap): Bitmap {
        val newHead =
            Bitmap.createScaledBitmap(head, (head.width * 1.125).toInt(), (head.height * 1.125).toInt(), false)
        val bitmap = Bitmap.createBitmap(body.width, newHead.height + body.height, Bitmap.Config.ARGB_8888)

        for (x in 0 until body.width) {
            for (y in 0 until body.height) {
                if (body.getPixel(x, y) != Color.TRANSPARENT) {
                    bitmap.setPixel(x, y + newHead.height, body.getPixel(x, y))
                }
            }
        }

        for (x in 0 until newHead.width) {
            for (y in 0 until newHead.height) {
                if (newHead.getPixel(x, y) != Color.TRANSPARENT) {
                    bitmap.setPixel(x + (body.width - newHead.width) / 2, y + 5, newHead.getPixel(x, y))
                }
            }
        }

        newHead.recycle()
        return bitmap
    }

    /**
     * The choice rests on one pixel at (54,22): anything other than exactly Color.TRANSPARENT
     * selects the plain layout; the bitmap must be at least 55 wide and 23 high, or getPixel
     * throws.
     */
    fun isSteveSkin(fullBody: Bitmap): Boolean {
        return fullBody.getPixel(54, 22) != Color.TRANSPARENT
    }

    /**
     * Builds the small composite: the body from the layout isSteveSkin picks, then the head with
     * its hat on top of it.
     */
    fun renderBody(fullBody: Bitmap): Bitmap {
        return if (isSteveSkin(fullBody)) {
            val body = getBodyOfSkin(fullBody)
            // renderHeadSmall reads fullBody directly, not the converted copy, so the head and hat
            // regions must lie inside the original image; the head is recycled by the combining
            // call.
            val result= putBodyAndHeadTogetherSmall(renderHeadSmall(fullBody), body)
            // The intermediate body is recycled once its pixels are copied into result.
            body.recycle()
            result
        } else {
            val body = getBodyOfAlexSkin(fullBody)
            val result=putBodyAndHeadAlexTogetherSmall(renderHeadSmall(fullBody), body)
            body.recycle()
            result
        }
    }

    /**
     * Large composite: the body is scaled 9 times and the head is built at 72x72 by renderHead,
     * then scaled by 1.125 inside the combining call.
     */
    fun renderBodyLarge(fullBody: Bitmap): Bitmap {
        return if (isSteveSkin(fullBody)) {
            val body = getBodyOfSkin(fullBody)
            // With filtering off each skin pixel becomes a 9x9 block, so a body 16 wide comes out
            // 144 wide.
            val newBody = Bitmap.createScaledBitmap(body, body.width * 9, body.height * 9, false)
            val result = putBodyAndHeadTogether(renderHead(fullBody), newBody)

            body.recycle()
            // Both the unscaled and the scaled body are recycled after result is built; the head
            // from renderHead is not recycled here.
            newBody.recycle()

            result
        } else {
            val body = getBodyOfAlexSkin(fullBody)
            val newBody = Bitmap.createScaledBitmap(body, body.width * 9, body.height * 9, false)
            val result =  putBodyAndHeadAlexTogether(renderHead(fullBody), newBody)

            body.recycle()
            newBody.recycle()

            result
        }
    }

    /**
     * Writes the non-transparent hat pixels into the head crop at the same coordinates, so it
     * needs head and hat crops of matching size and returns the edited head crop.
     */
    fun renderHeadSmall(fullBody: Bitmap?): Bitmap {
        val head = getHeadOfSkin(fullBody)
        val hat = getHatOfSkin(fullBody)

        for (x in 0 until hat.width) {
            for (y in 0 until hat.height) {
                if (hat.getPixel(x, y) != Color.TRANSPARENT) {
                    head.setPixel(x, y, hat.getPixel(x, y))
                }
            }
        }
        return head
    }

    /**
     * Builds a 72x72 head: the face is scaled to 64x64 and placed with a 4-pixel margin on every
     * side (4 + 64 + 4 = 72), then the hat, scaled to the full 72x72, is drawn over it so the hat
     * extends past the face by 4 pixels.
     */
    fun renderHead(fullBody: Bitmap?): Bitmap {
        val head = getHeadOfSkin(fullBody)
        val newHead = Bitmap.createScaledBitmap(head, 64, 64, false)
        val hat = getHatOfSkin(fullBody)
        val newHat = Bitmap.createScaledBitmap(hat, 72, 72, false)
        val fullHead = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888)

        // The face is copied without a transparency test; on the fresh canvas that leaves the
        // 4-pixel border transparent wherever the hat is transparent.
        for (x in 0 until newHead.width) {
            for (y in 0 until newHead.height) {
                fullHead.setPixel(x + 4, y + 4, newHead.getPixel(x, y))
            }
        }
        // Hat pixels equal to Color.TRANSPARENT are skipped, so the face shows through them.
        for (x in 0 until newHat.width) {
            for (y in 0 until newHat.height) {
                if (newHat.getPixel(x, y) != Color.TRANSPARENT) {
                    fullHead.setPixel(x, y, newHat.getPixel(x, y))
                }
            }
        }

        // The head and hat crops and their scaled copies are not recycled here; only fullHead is
        // returned.
        return fullHead
    }


    /**
     * Base layer only: the plain arm, body and leg layout of getBodyOfSkin without any overlay
     * pass, with the bare head on top.
     */
    fun getFullNoOverlay(fullSkin: Bitmap): Bitmap {
        val skin = if (isOldSkin(fullSkin)) {
            convertSkin(fullSkin)
        } else {
            fullSkin
        }

        val leftArmSkin = Bitmap.createBitmap(
            skin,
            LeftArmSkin.FRONT.startX, LeftArmSkin.FRONT.startY,
            LeftArmSkin.FRONT.width, LeftArmSkin.FRONT.height
        )

        val rightArmSkin = Bitmap.createBitmap(
            skin,
            RightArmSkin.FRONT.startX, RightArmSkin.FRONT.startY,
            RightArmSkin.FRONT.width, RightArmSkin.FRONT.height
        )

        val bodySkin = Bitmap.createBitmap(
            skin,
            BodySkin.FRONT.startX, BodySkin.FRONT.startY,
            BodySkin.FRONT.width, BodySkin.FRONT.height
        )

        val leftLegSkin = Bitmap.createBitmap(
            skin,
            LeftLegSkin.FRONT.startX, LeftLegSkin.FRONT.startY,
            LeftLegSkin.FRONT.width, LeftLegSkin.FRONT.height
        )

        val rightLegSkin = Bitmap.createBitmap(
            skin,
            RightLegSkin.FRONT.startX, RightLegSkin.FRONT.startY,
            RightLegSkin.FRONT.width, RightLegSkin.FRONT.height
        )

        // Canvas sizing matches getBodyOfSkin: arm and body widths across, arm height plus leg
        // height down.
        val finalBitmap =
            Bitmap.createBitmap(
                leftArmSkin.width + rightArmSkin.width + bodySkin.width,
                leftArmSkin.height + leftLegSkin.height,
                Bitmap.Config.ARGB_8888
            )

        for (x in 0 until leftArmSkin.width) {
            for (y in 0 until leftArmSkin.height) {
                finalBitmap.setPixel(x, y, leftArmSkin.getPixel(x, y))
            }
        }

        for (x in 0 until bodySkin.width) {
            for (y in 0 until bodySkin.height) {
                finalBitmap.setPixel(x + leftArmSkin.width, y, bodySkin.getPixel(x, y))
            }
        }

        for (x in 0 until rightArmSkin.width) {
            for (y in 0 until rightArmSkin.height) {
                finalBitmap.setPixel(
                    x + rightArmSkin.width + bodySkin.width,
                    y,
                    rightArmSkin.getPixel(x, y)
                )
            }
        }

        for (x in 0 until leftLegSkin.width) {
            for (y in 0 until leftLegSkin.height) {
                finalBitmap.setPixel(
                    x + leftArmSkin.width,
                    y + bodySkin.height,
                    leftLegSkin.getPixel(x, y)
                )
            }
        }

        for (x in 0 until rightLegSkin.width) {
            for (y in 0 until rightLegSkin.height) {
                finalBitmap.setPixel(
                    x + leftArmSkin.width + leftLegSkin.width,
                    y + bodySkin.height,
                    rightLegSkin.getPixel(x, y)
                )
            }
        }

        // The head is cropped from skin, the converted copy when the input was old, before the
        // body crops are recycled.
        val head = getHeadOfSkin(skin)

        leftArmSkin.recycle()
        rightArmSkin.recycle()
        bodySkin.recycle()
        leftLegSkin.recycle()
        rightLegSkin.recycle()

        // putBodyAndHeadTogetherSmall recycles head, so only the combined bitmap survives;
        // finalBitmap itself is not recycled after being copied.
        return putBodyAndHeadTogetherSmall(head, finalBitmap)
    }

    /**
     * Overlay layer only: sleeves, jacket and leg overlays in the body layout, with the hat crop
     * on top as the head.
     */
    fun getFullOverlayOnly(fullSkin: Bitmap): Bitmap {
        val skin = if (isOldSkin(fullSkin)) {
            convertSkin(fullSkin)
        } else {
            fullSkin
        }

        val leftSleeveSkin = Bitmap.createBitmap(
            skin,
            LeftSleeveSkin.FRONT.startX, LeftSleeveSkin.FRONT.startY,
            LeftSleeveSkin.FRONT.width, LeftSleeveSkin.FRONT.height
        )

        val rightSleeveSkin = Bitmap.createBitmap(
            skin,
            RightSleeveSkin.FRONT.startX, RightSleeveSkin.FRONT.startY,
            RightSleeveSkin.FRONT.width, RightSleeveSkin.FRONT.height
        )

        val jacketSkin = Bitmap.createBitmap(
            skin,
            JacketSkin.FRONT.startX, JacketSkin.FRONT.startY,
            JacketSkin.FRONT.width, JacketSkin.FRONT.height
        )

        val leftLegOverlay = Bitmap.createBitmap(
            skin,
            LeftLegOverlaySkin.FRONT.startX, LeftLegOverlaySkin.FRONT.startY,
            LeftLegOverlaySkin.FRONT.width, LeftLegOverlaySkin.FRONT.height
        )

        val rightLegOverlay = Bitmap.createBitmap(
            skin,
            RightLegOverlaySkin.FRONT.startX, RightLegOverlaySkin.FRONT.startY,
            RightLegOverlaySkin.FRONT.width, RightLegOverlaySkin.FRONT.height
        )

        // The canvas is sized from the overlay crops themselves, sleeve and jacket widths across
        // and sleeve plus leg overlay height down.
        val finalBitmap =
            Bitmap.createBitmap(
                leftSleeveSkin.width + rightSleeveSkin.width + jacketSkin.width,
                leftSleeveSkin.height + leftLegOverlay.height,
                Bitmap.Config.ARGB_8888
            )

        // Overlay crops are copied without a transparency test, which on the fresh canvas leaves
        // their transparent areas transparent.
        for (x in 0 until leftSleeveSkin.width) {
            for (y in 0 until leftSleeveSkin.height) {
                finalBitmap.setPixel(x, y, leftSleeveSkin.getPixel(x, y))
            }
        }

        for (x in 0 until jacketSkin.width) {
            for (y in 0 until jacketSkin.height) {
                finalBitmap.setPixel(x + leftSleeveSkin.width, y, jacketSkin.getPixel(x, y))
            }
        }

        // The right sleeve starts at rightSleeveSkin.width + jacketSkin.width, right after the
        // jacket when both sleeves are the same width.
        for (x in 0 until rightSleeveSkin.width) {
            for (y in 0 until rightSleeveSkin.height) {
                finalBitmap.setPixel(
                    x + rightSleeveSkin.width + jacketSkin.width,
                    y,
                    rightSleeveSkin.getPixel(x, y)
                )
            }
        }

        // Leg overlays start under the jacket, at y = jacketSkin.height, beginning where the
        // jacket begins.
        for (x in 0 until leftLegOverlay.width) {
            for (y in 0 until leftLegOverlay.height) {
                finalBitmap.setPixel(
                    x + leftSleeveSkin.width,
                    y + jacketSkin.height,
                    leftLegOverlay.getPixel(x, y)
                )
            }
        }

        for (x in 0 until rightLegOverlay.width) {
            for (y in 0 until rightLegOverlay.height) {
                finalBitmap.setPixel(
                    x + leftSleeveSkin.width + leftLegOverlay.width,
                    y + jacketSkin.height,
                    rightLegOverlay.getPixel(x, y)
                )
            }
        }

        // The hat crop takes the head's place and is recycled by putBodyAndHeadTogetherSmall.
        val hat = getHatOfSkin(skin)

        leftSleeveSkin.recycle()
        rightSleeveSkin.recycle()
        jacketSkin.recycle()
        leftLegOverlay.recycle()
        rightLegOverlay.recycle()

        return putBodyAndHeadTogetherSmall(hat, finalBitmap)
    }

    /**
     * Base layer only with the Alex arm crops and the one-column shift of getBodyOfAlexSkin,
     * topped with the bare head.
     */
    fun getFullNoOverlayAlex(fullSkin: Bitmap): Bitmap {
        val skin = if (isOldSkin(fullSkin)) {
            convertSkin(fullSkin)
        } else {
            fullSkin
        }

        val leftArmSkin = Bitmap.createBitmap(
            skin,
            AlexLeftArmSkin.FRONT.startX, AlexLeftArmSkin.FRONT.startY,
            AlexLeftArmSkin.FRONT.width, AlexLeftArmSkin.FRONT.height
        )

        val rightArmSkin = Bitmap.createBitmap(
            skin,
            AlexRightArmSkin.FRONT.startX, AlexRightArmSkin.FRONT.startY,
            AlexRightArmSkin.FRONT.width, AlexRightArmSkin.FRONT.height
        )

        val bodySkin = Bitmap.createBitmap(
            skin,
            BodySkin.FRONT.startX, BodySkin.FRONT.startY,
            BodySkin.FRONT.width, BodySkin.FRONT.height
        )

        val leftLegSkin = Bitmap.createBitmap(
            skin,
            LeftLegSkin.FRONT.startX, LeftLegSkin.FRONT.startY,
            LeftLegSkin.FRONT.width, LeftLegSkin.FRONT.height
        )

        val rightLegSkin = Bitmap.createBitmap(
            skin,
            RightLegSkin.FRONT.startX, RightLegSkin.FRONT.startY,
            RightLegSkin.FRONT.width, RightLegSkin.FRONT.height
        )

        // As in getBodyOfAlexSkin, the width comes from the two leg widths plus the body width.
        val finalBitmap =
            Bitmap.createBitmap(
                leftLegSkin.width + rightLegSkin.width + bodySkin.width,
                leftArmSkin.height + leftLegSkin.height,
                Bitmap.Config.ARGB_8888
            )

        // Every x offset below carries +1, so column 0 of the canvas stays transparent.
        for (x in 0 until leftArmSkin.width) {
            for (y in 0 until leftArmSkin.height) {
                finalBitmap.setPixel(x + 1, y, leftArmSkin.getPixel(x, y))
            }
        }

        for (x in 0 until bodySkin.width) {
            for (y in 0 until bodySkin.height) {
                finalBitmap.setPixel(x + leftArmSkin.width + 1, y, bodySkin.getPixel(x, y))
            }
        }

        for (x in 0 until rightArmSkin.width) {
            for (y in 0 until rightArmSkin.height) {
                finalBitmap.setPixel(
                    x + rightArmSkin.width + bodySkin.width + 1,
                    y,
                    rightArmSkin.getPixel(x, y)
                )
            }
        }

        for (x in 0 until leftLegSkin.width) {
            for (y in 0 until leftLegSkin.height) {
                finalBitmap.setPixel(
                    x + leftArmSkin.width + 1,
                    y + bodySkin.height,
                    leftLegSkin.getPixel(x, y)
                )
            }
        }

        for (x in 0 until rightLegSkin.width) {
            for (y in 0 until rightLegSkin.height) {
                finalBitmap.setPixel(
                    x + leftArmSkin.width + leftLegSkin.width + 1,
                    y + bodySkin.height,
                    rightLegSkin.getPixel(x, y)
                )
            }
        }

        // The head comes from skin before the crops are recycled, and
        // putBodyAndHeadAlexTogetherSmall recycles it.
        val head = getHeadOfSkin(skin)

        leftArmSkin.recycle()
        rightArmSkin.recycle()
        bodySkin.recycle()
        leftLegSkin.recycle()
        rightLegSkin.recycle()

        return putBodyAndHeadAlexTogetherSmall(head, finalBitmap)
    }

    /**
     * Overlay layer only with the Alex sleeve crops, shifted one column like the other Alex
     * methods, topped with the hat.
     */
    fun getFullOverlayOnlyAlex(fullSkin: Bitmap): Bitmap {
        val skin = if (isOldSkin(fullSkin)) {
            convertSkin(fullSkin)
        } else {
            fullSkin
        }

        val leftSleeveSkin = Bitmap.createBitmap(
            skin,
            AlexLeftSleeveSkin.FRONT.startX, AlexLeftSleeveSkin.FRONT.startY,
            AlexLeftSleeveSkin.FRONT.width, AlexLeftSleeveSkin.FRONT.height
        )

        val rightSleeveSkin = Bitmap.createBitmap(
            skin,
            AlexRightSleeveSkin.FRONT.startX, AlexRightSleeveSkin.FRONT.startY,
            AlexRightSleeveSkin.FRONT.width, AlexRightSleeveSkin.FRONT.height
        )

        val jacketSkin = Bitmap.createBitmap(
            skin,
            JacketSkin.FRONT.startX, JacketSkin.FRONT.startY,
            JacketSkin.FRONT.width, JacketSkin.FRONT.height
        )

        val leftLegOverlay = Bitmap.createBitmap(
            skin,
            LeftLegOverlaySkin.FRONT.startX, LeftLegOverlaySkin.FRONT.startY,
            LeftLegOverlaySkin.FRONT.width, LeftLegOverlaySkin.FRONT.height
        )

        val rightLegOverlay = Bitmap.createBitmap(
            skin,
            RightLegOverlaySkin.FRONT.startX, RightLegOverlaySkin.FRONT.startY,
            RightLegOverlaySkin.FRONT.width, RightLegOverlaySkin.FRONT.height
        )

        // The width is the two leg overlay widths plus the jacket width, mirroring how
        // getBodyOfAlexSkin sizes its canvas from the legs.
        val finalBitmap =
            Bitmap.createBitmap(
                leftLegOverlay.width + rightLegOverlay.width + jacketSkin.width,
                leftSleeveSkin.height + leftLegOverlay.height,
                Bitmap.Config.ARGB_8888
            )

        // Sleeves, jacket and leg overlays are copied unconditionally with the +1 column shift;
        // their transparent pixels keep the canvas transparent.
        for (x in 0 until leftSleeveSkin.width) {
            for (y in 0 until leftSleeveSkin.height) {
                finalBitmap.setPixel(x + 1, y, leftSleeveSkin.getPixel(x, y))
            }
        }

        for (x in 0 until jacketSkin.width) {
            for (y in 0 until jacketSkin.height) {
                finalBitmap.setPixel(x + leftSleeveSkin.width + 1, y, jacketSkin.getPixel(x, y))
            }
        }

        for (x in 0 until rightSleeveSkin.width) {
            for (y in 0 until rightSleeveSkin.height) {
                finalBitmap.setPixel(
                    x + rightSleeveSkin.width + jacketSkin.width + 1,
                    y,
                    rightSleeveSkin.getPixel(x, y)
                )
            }
        }

        // Leg overlays sit under the jacket at y = jacketSkin.height, starting one column past the
        // left sleeve.
        for (x in 0 until leftLegOverlay.width) {
            for (y in 0 until leftLegOverlay.height) {
                finalBitmap.setPixel(
                    x + leftSleeveSkin.width + 1,
                    y + jacketSkin.height,
                    leftLegOverlay.getPixel(x, y)
                )
            }
        }

        for (x in 0 until rightLegOverlay.width) {
            for (y in 0 until rightLegOverlay.height) {
                finalBitmap.setPixel(
                    x + leftSleeveSkin.width + leftLegOverlay.width + 1,
                    y + jacketSkin.height,
                    rightLegOverlay.getPixel(x, y)
                )
            }
        }

        // The hat is cropped from skin and passed on as the head, to be recycled by the combining
        // call.
        val hat = getHatOfSkin(skin)

        leftSleeveSkin.recycle()
        rightSleeveSkin.recycle()
        jacketSkin.recycle()
        leftLegOverlay.recycle()
        rightLegOverlay.recycle()

        return putBodyAndHeadAlexTogetherSmall(hat, finalBitmap)
    }
}
