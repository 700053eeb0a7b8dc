package com.lorrolio.sdk.data.ads.builder

import com.google.android.gms.ads.reward.RewardedVideoAdListener

class MediationReward private constructor(
    val id: String?,
    val vungleIds: Array<String?>,
    val listener: RewardedVideoAdListener?
) {

    /**
     * Reading the lateinit fields here throws UninitializedPropertyAccessException if id or
     * vungleIds was never assigned; listener may stay null.
     */
    private constructor(builder: Builder): this(builder.id, builder.vungleIds, builder.listener)

    /** Builder class */
    class Builder private constructor() {

        /** Fields need for ad initialization */
        lateinit var id: String
        lateinit var vungleIds: Array<String?>
        var listener: RewardedVideoAdListener? = null

        /** Custom constructor to take advantage of a lambda as an initialized or secondary constructor */
        constructor(op: Builder.() -> Unit) : this() {
            // The lambda runs on this builder before build(), so it must assign id and vungleIds.
            op( this )
        }
        infix fun id(op: Builder.() -> String): Builder {
            id = op( this )
            return this
        }
        infix fun vungleIds(op: Builder.() -> Array<String?>): Builder {
            vungleIds = op( this )
            return this
        }
        // Unlike id and vungleIds, this setter is not infix and needs dot syntax.
        fun listener(op: Builder.() -> RewardedVideoAdListener): Builder {
            listener = op( this )
            return this
        }

        /** Finally, final ad, you can finally use it */
        fun build(): MediationReward {
            return MediationReward(this)
        }
    }

    /** Static */
    companion object {

        /** Central constructor of the Ad, the one you will use */
        fun create(op: Builder.() -> Unit): MediationReward {
            return Builder(op = op).build()
        }
    }
}
