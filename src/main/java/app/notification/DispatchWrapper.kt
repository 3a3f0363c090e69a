/*
 * Wraps one working object in a single class whose integer kind picks which of its roles is in
 * use. The roles read notification bundle values, rebuild stored documents, write batches and
 * targets from local protos, create Gson instances, switch bottom-navigation fragments, filter the
 * home lists, fill a platform ContentInfo builder, fling a NestedScrollView and send telemetry.
 * The only state is kind and target, both set by the constructor that builds the wrapper. Each
 * method casts target to the type its role needs, so calling a method meant for another role fails
 * at that cast. getString is the base lookup that getBoolean, getInteger, getJSONArray and
 * getLocalizedMessage all build on.
 */
package app.notification

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import accessibility.ViewCommand

import app.alliance.ui.MultiTypeAdapter

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import callbacks.CallbackRequest
import callbacks.ResultCallback

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.protobuf.GeneratedMessageLiteBuilder
import com.sistema.rumberoextremoapp.MainActivity
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.fragments.HomeFragment
import com.sistema.rumberoextremoapp.fragments.ProfileFragment
import com.sistema.rumberoextremoapp.fragments.StoreFragment

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator

import contentinfo.ContentInfoWrapper

import contexts.ContextBinding

import retrofit2.Converter

import core.Bound
import core.CompositeFilter
import core.OrderBy
import core.Query
import core.Target

import firestoreproto.Assert
import firestoreproto.FieldTransform
import firestoreproto.Write

import holders.TripleHolder

import indexproto.Index
import indexproto.IndexField
import indexproto.IndexOrder

import dagger.internal.Factory

import inputcontent.InputContentApi25

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import java.util.Optional
import java.util.concurrent.TimeUnit

import com.google.gson.JsonIOException

import app.payment.HomeClickHandler

import loaders.AssetFetcherFactory
import loaders.AssetUriLoader
import loaders.ModelCache
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory

import local.ActivityListener
import local.QueryPurpose
import local.TargetData

import localproto.MaybeDocument
import localproto.StoredTarget
import localproto.WriteBatch

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder

import model.FieldPath
import model.IndexSegment
import model.MutableDocument
import model.ObjectValue
import model.ResourcePath

import app.handlers.MainDialogClickListener
import app.model.Banner
import app.model.CommercialAlly
import app.model.Promotion

import mutation.MutationBatch

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException

import pager.PagerCommands

import javax.inject.Provider

import remote.HandlerState
import remote.RemoteSerializer

import runtime.RuntimeComponent
import runtime.RuntimeDependency

import support.QueryTextListener
import support.SevenFieldHolder

import telemetry.TelemetryClient
import telemetry.TelemetryService

import com.google.firebase.Timestamp

import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.FlingTarget

/**
 * Multi-role wrapper: [kind] selects which of the implemented roles is active and
 * [target] holds the object that role works on.
 */
class DispatchWrapper : MenuBuilder.Callback, ViewCommand, RemoteCall<Any, Void>, Factory<Any>, Converter<Any?, Any?>, ContentBuilder,
    QueryTextListener, ModelLoaderFactory, AssetFetcherFactory, FlingTarget, ObjectConstructor<Any> {

    /**
     * Set once by whichever constructor runs. Constructors that take a fixed role write their own
     * code here (12, 16, 21, 23). construct() checks it for 27, and the Context and kind-only
     * constructors choose their target from it.
     */
    @JvmField
    val kind: Int

    /**
     * The object the active role works on. It is never re-cast when it is stored, only where a
     * method reads it, so a wrong type shows up as a ClassCastException at that point.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Cache for getInstance. It is read and written only inside the class-level lock there.
         */
        @JvmField
        var instance: DispatchWrapper? = null

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // Requires the exact text "1" under "gcm.n.e" or its long form "gcm.notification.e". A
            // value of "true" or a missing key gives false, unlike getBoolean, which also accepts
            // "true".
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Wraps a platform CollectionInfo built with the given sizes and selection mode, with the
         * hierarchical flag fixed at false, and stores it under kind 19.
         */
        @JvmStatic
        fun obtainCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int
        ): DispatchWrapper = DispatchWrapper(
            AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
            19
        )

        /**
         * 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title". Keys with the long
         * "gcm.notification." prefix, or with no prefix, come back unchanged. It is used only to
         * shorten keys in log messages.
         */
        @JvmStatic
        fun stripNotificationPrefix(key: String): String = if (key.startsWith("gcm.n.")) key.substring(6) else key

        /**
         * Lazily creates one shared wrapper of kind 0. That kind falls to the else branch of the
         * Context constructor, so the first call also initializes and loads the PreferenceStore.
         * Only the application context is kept, so the Context passed in (for example an Activity)
         * is not held by the static field.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DispatchWrapper {
            val applicationContext = context.applicationContext
            synchronized(DispatchWrapper::class.java) {
                // The null check and the assignment happen under the same lock, so concurrent
                // first calls all return the same instance.
                var current = instance
                if (current == null) {
                    current = DispatchWrapper(applicationContext, 0)
                    instance = current
                }
                return current
            }
        }

        /**
         * Turns each index field, in index order, into an IndexSegment with a direction code. The
         * code is 3 when the value-mode case has ordinal 2, whatever the field's order. Otherwise
         * it is 1 for ASCENDING and 2 for anything else. For example, an ASCENDING field with
         * value-mode ordinal 0 gets 1. An index with no fields gives an empty list.
         */
        @JvmStatic
        fun buildOrderByList(index: Index): ArrayList<IndexSegment> {
            val list = ArrayList<IndexSegment>()
            for (field in index.getFieldsList() as Iterable<IndexField>) {
                val fieldPath = FieldPath.fromServerFormat(field.getFieldPath())
                val valueMode = field.getValueModeCase()
                var direction = 2
                if (valueMode.ordinal == 2) {
                    direction = 3
                } else if (field.getOrder() == IndexOrder.ASCENDING) {
                    direction = 1
                }
                list.add(IndexSegment(direction, fieldPath))
            }
            return list
        }
    }

    /**
     * Stores the value as given under the caller's kind, with no checks; obtainCollectionInfo uses
     * it.
     */
    constructor(
        value: Any?,
        kind: Int,
    ) {
        this.kind = kind
        target = value
    }

    /**
     * Kind 18 binds a ContextBinding. Every other kind, including 0 from getInstance, gets the
     * PreferenceStore from PreferenceStore.getInstance and calls initialize and then load on it
     * before the constructor returns.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                target = ContextBinding(context, 1, false)
            }
            else -> {
                val store = PreferenceStore.getInstance(context)
                target = store
                store.initialize()
                store.load()
            }
        }
    }

    /**
     * Kind 17 gets an empty deque, 20 a node provider chosen by API level (26 and up versus
     * older), and 25 a ModelCache sized 500. Any other kind leaves target null. The node provider
     * is handed this wrapper before the constructor has finished.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> target = ArrayDeque<Any>()
            20 -> target = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderLegacy(this)
            }
            25 -> target = ModelCache(500L)
        }
    }

    constructor(bundle: Bundle) {
        kind = 21
        // The copy means keys added to or removed from the caller's bundle later do not change
        // what getString and analyticsExtras read.
        target = Bundle(bundle)
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 23
        // On API 25 and up the platform-backed InputContentApi25 holds the three values; below
        // that a TripleHolder with code 14 holds them.
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentApi25(contentUri, description, linkUri)
        } else {
            TripleHolder(contentUri, description, linkUri, 14)
        }
    }

    /**
     * Only the callback is kept as target; the request argument is not stored.
     */
    constructor(
        callback: ResultCallback?,
        request: CallbackRequest?,
    ) {
        kind = 12
        target = callback
    }

    constructor(content: ClipData?, flags: Int) {
        kind = 16
        // Creates the builder that setExtras, setLinkUri, setFlags and buildContentPayload all
        // work on. Every setter must be called before buildContentPayload to end up in the
        // payload.
        target = ContentInfo.Builder(content, flags)
    }

    /** Reads [key] from the notification bundle, falling back to the long "gcm.notification." prefix. */
    fun getString(key: String): String? {
        // Example: "gcm.n.title" is missing but "gcm.notification.title" is present, so the long
        // key is read. If neither key exists, the short key is read and null comes back. Keys
        // without the "gcm.n." prefix are read directly.
        val extras = target as Bundle
        var lookupKey = key
        if (!extras.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (extras.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return extras.getString(lookupKey)
    }

    fun sendPendingMessage() {
        // The pending check and the send happen under the state's lock, so pending cannot change
        // between them. When pending is false, nothing is sent.
        synchronized((target as HandlerState).lock) {
            val state = target as HandlerState
            if (state.pending) {
                (state.handler as Handler).obtainMessage(2131362573).sendToTarget()
            }
        }
    }

    /** Copy of the bundle that keeps only the analytics keys and "from". */
    fun analyticsExtras(): Bundle {
        // Walks the original bundle's keys while removing from the copy, so the removals never
        // disturb the iteration. Example: {"google.c.a.e", "from", "gcm.n.title"} keeps only the
        // first two.
        val extras = target as Bundle
        val bundle = Bundle(extras)
        for (key in extras.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun handleTransact(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?,
    ): Boolean = false

    /**
     * Holds both this wrapper's monitor and the store's own lock while clearing. The finally block
     * releases the store lock even if the edit throws. apply() writes to disk asynchronously, so
     * the file may still hold old data right after the call returns.
     */
    @Synchronized
    fun clearPreferences() {
        val store = target as PreferenceStore
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun fling(velocityX: Float): Boolean {
        // A zero velocity does nothing and reports the fling as not handled.
        if (velocityX == 0.0f) return false
        // Halts any running scroll animation first, so the new fling starts from where the content
        // is now. The velocity is truncated toward zero, so 1234.9f becomes 1234.
        stopScroll()
        (target as NestedScrollView).fling(velocityX.toInt())
        return true
    }

    /**
     * Gets the service from the client and a data object from service.zaa(), then has zac write
     * the telemetry target into that object. It passes the object to zad with 1. The task gets its
     * null result only after zad returns, so an exception there leaves the task incomplete.
     */
    override fun accept(
        client: Any,
        source: TaskCompletionSource<Void>,
    ) {
        val gmsClient: gms.BaseGmsClient = client as TelemetryClient
        val service: zaa = gmsClient.getService() as TelemetryService
        val data = service.zaa()
        zac.zac(data, target as gms.TelemetryData)
        service.zad(1, data)
        source.setResult(null)
    }

    /**
     * Builds a new RuntimeComponent on every call; none is cached. The holder's fields are passed
     * in the order first, second, third, fourth, fifth, sixth, seventh, and each must have the
     * type it is cast to.
     */
    override fun get(): Any {
        val holder = target as SevenFieldHolder
        val first = holder.first as Provider<*>
        val fifth = holder.fifth as RuntimeDependency
        val sixth = holder.sixth as RuntimeDependency
        val second = holder.second as Provider<*>
        val third = holder.third as Provider<*>
        val fourth = holder.fourth as Provider<*>
        val seventh = holder.seventh as TripleHolder
        return RuntimeComponent(first, second, third, fourth, fifth, sixth, seventh)
    }

    override fun perform(view: View): Boolean {
        // The target page is one less than the current item of the view passed in. For example,
        // item 3 gives 2.
        val previousItem = (view as ViewPager2).currentItem - 1
        val pager = (target as PagerCommands).viewPager as ViewPager2
        // When user input is disabled the page does not move, but the command still returns true.
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(previousItem, true)
        }
        return true
    }

    override fun buildContentPayload(): ContentPayload =
        ContentPayload(ContentInfoWrapper((target as ContentInfo.Builder).build()))

    /**
     * A null target returns false and does nothing. The three known item ids each replace the
     * contents of fragment_container, with the tags "HOME", "STORE" or "PROFILE", and fall through
     * to return false. Any other id returns true without changing fragments.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = target
        if (listener != null) {
            val activity = (listener as ActivityListener).activity as MainActivity
            when (item.itemId) {
                R.id.nav_home -> {
                    val fragment = HomeFragment()
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, fragment, "HOME")
                    transaction.commit()
                }

                R.id.nav_store -> {
                    val fragment = StoreFragment()
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, fragment, "STORE")
                    transaction.commit()
                }

                R.id.nav_profile -> {
                    val auth = activity.auth
                    // The profile opens only when auth.currentUser is non-null; otherwise a sign-in dialog
                    // is shown and the fragment is not replaced.
                    if (auth.currentUser != null) {
                        val fragment = ProfileFragment()
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container, fragment, "PROFILE")
                        transaction.commit()
                    } else {
                        // Guests are asked to sign in before the profile is shown
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("Iniciar sesi\u00F3n")
                        builder.setMessage(
                            "Para ver tu perfil, necesitas iniciar sesi\u00F3n. \u00BFQuieres hacerlo ahora?"
                        )
                        // The positive button hands the activity to MainDialogClickListener with
                        // code 1. The negative button has no listener, so clicking it only closes
                        // the dialog.
                        builder.setPositiveButton("Iniciar sesi\u00F3n", MainDialogClickListener(activity, 1))
                        builder.setNegativeButton("Seguir como invitado", null)
                        builder.create().show()
                    }
                }

                else -> return true
            }
        }
        return false
    }

    override fun setExtras(extras: Bundle?) {
        (target as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Delegates to the wrapped converter and wraps its result. A null result becomes
     * Optional.empty(), so callers never receive null.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((target as Converter<Any?, Any?>).convert(body))
    }

    /**
     * The factory argument is not used. Passing this as the fetcher factory means the loader's
     * fetchers come from buildFetcher.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader =
        AssetUriLoader(0, target as AssetManager, this)

    override fun onMenuModeChange(menu: MenuBuilder) {}

    /**
     * A new AssetPathFetcher with code 1 is created for each requested path.
     */
    override fun buildFetcher(
        assetManager: AssetManager,
        path: String,
    ): glide.DataFetcher = glide.AssetPathFetcher(assetManager, path, 1)

    override fun setLinkUri(value: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(value)
    }

    /** Filters the home lists by [query]; a null or blank query restores the full lists. */
    override fun onQueryTextChange(query: String?) {
        val fragment = target as HomeFragment
        // A query that is null, empty or only whitespace (such as "  ") skips filtering and goes
        // to the restore path below.
        if (query != null && !query.isBlank()) {
            val banners = ArrayList<Any?>()
            for (item in fragment.banners as Iterable<*>) {
                // Case-insensitive substring match on the name, so "pizza" matches "Pizza Roma".
                // The same rule is applied to allies and promotions.
                if ((item as Banner).name.contains(query, true)) {
                    banners.add(item)
                }
            }
            val allies = ArrayList<Any?>()
            for (item in fragment.commercialAllies as Iterable<*>) {
                if ((item as CommercialAlly).name.contains(query, true)) {
                    allies.add(item)
                }
            }
            val promotions = ArrayList<Any?>()
            for (item in fragment.promotions as Iterable<*>) {
                if ((item as Promotion).name.contains(query, true)) {
                    promotions.add(item)
                }
            }
            val bannerRecyclerView = fragment.bannerRecyclerView
            // Each call builds new adapters instead of updating the old ones. The filtered
            // adapters get click handlers with codes 0, 4 and 5, while the restore path uses 6, 7
            // and 8.
            val bannerAdapter = MultiTypeAdapter(0, banners)
            bannerAdapter.onItemClick = HomeClickHandler(fragment, 0)
            bannerRecyclerView.adapter = bannerAdapter
            val commercialAllyRecyclerView = fragment.commercialAllyRecyclerView
            val allyAdapter = MultiTypeAdapter(1, allies)
            allyAdapter.onItemClick = HomeClickHandler(fragment, 4)
            commercialAllyRecyclerView.adapter = allyAdapter
            val promotionRecyclerView = fragment.promotionRecyclerView
            val promotionAdapter = MultiTypeAdapter(2, promotions)
            promotionAdapter.onItemClick = HomeClickHandler(fragment, 5)
            promotionRecyclerView.adapter = promotionAdapter
            val bannerRoot = fragment.rootView
            // Each section title is hidden when its filtered list is empty and shown otherwise. If
            // rootView is null, no title is touched.
            if (bannerRoot != null) {
                val bannerTitle = bannerRoot.findViewById<TextView>(R.id.textBannerTitle)
                bannerTitle?.visibility = if (banners.isNotEmpty()) View.VISIBLE else View.GONE
            }
            val allyRoot = fragment.rootView
            if (allyRoot != null) {
                val allyTitle = allyRoot.findViewById<TextView>(R.id.textAllyTitle)
                allyTitle?.visibility = if (allies.isNotEmpty()) View.VISIBLE else View.GONE
            }
            val promotionRoot = fragment.rootView
            if (promotionRoot != null) {
                val promotionTitle = promotionRoot.findViewById<TextView>(R.id.textPromotionTitle)
                promotionTitle?.visibility = if (promotions.isNotEmpty()) View.VISIBLE else View.GONE
            }
            return
        }
        // Restores the full lists with new adapters and makes all three titles visible again,
        // provided rootView is not null.
        val bannerRecyclerView = fragment.bannerRecyclerView
        val bannerAdapter = MultiTypeAdapter(0, fragment.banners)
        bannerAdapter.onItemClick = HomeClickHandler(fragment, 6)
        bannerRecyclerView.adapter = bannerAdapter
        val commercialAllyRecyclerView = fragment.commercialAllyRecyclerView
        val allyAdapter = MultiTypeAdapter(1, fragment.commercialAllies)
        allyAdapter.onItemClick = HomeClickHandler(fragment, 7)
        commercialAllyRecyclerView.adapter = allyAdapter
        val promotionRecyclerView = fragment.promotionRecyclerView
        val promotionAdapter = MultiTypeAdapter(2, fragment.promotions)
        promotionAdapter.onItemClick = HomeClickHandler(fragment, 8)
        promotionRecyclerView.adapter = promotionAdapter
        val bannerRoot = fragment.rootView
        if (bannerRoot != null) {
            val bannerTitle = bannerRoot.findViewById<TextView>(R.id.textBannerTitle)
            bannerTitle?.visibility = View.VISIBLE
        }
        val allyRoot = fragment.rootView
        if (allyRoot != null) {
            val allyTitle = allyRoot.findViewById<TextView>(R.id.textAllyTitle)
            allyTitle?.visibility = View.VISIBLE
        }
        val promotionRoot = fragment.rootView
        if (promotionRoot != null) {
            val promotionTitle = promotionRoot.findViewById<TextView>(R.id.textPromotionTitle)
            promotionTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the scroll view's vertical scroll factor with its sign flipped.
     */
    override fun getScrollFactor(): Float = -(target as NestedScrollView).verticalScrollFactorCompat

    /**
     * Kind 27 treats target as a Class and allocates it without running any constructor. Any
     * failure is rethrown as a RuntimeException naming the type. Every other kind treats target as
     * a Type and builds an empty EnumMap keyed by its first type argument.
     */
    override fun construct(): Any {
        when (kind) {
            27 -> {
                val type = target as Class<*>
                try {
                    return UnsafeAllocator.create().newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Type
                // Raw types are rejected. For example, EnumMap<TimeUnit, String> is accepted,
                // while a bare EnumMap, or one whose key argument is a type variable or wildcard,
                // throws JsonIOException.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                // The key type is only known at runtime; the type argument is erased
                @Suppress("UNCHECKED_CAST")
                return EnumMap<TimeUnit, Any?>(elementType as Class<TimeUnit>)
            }
        }
    }

    /**
     * Calls abortAnimation on the scroll view's d. fling depends on this running before it starts.
     */
    override fun stopScroll() {
        (target as NestedScrollView).d.abortAnimation()
    }

    override fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    fun createNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? = null

    /**
     * Chooses the document form by the type-case ordinal. 0 is a missing document at its read
     * time, and 1 is a found document with its update time and fields. For both, documentState
     * becomes 2 only when committed mutations are flagged.
     */
    fun convertMaybeDocument(document: MaybeDocument): MutableDocument {
        val typeCase = document.getDocumentTypeCase().ordinal
        val serializer = target as RemoteSerializer
        when (typeCase) {
            0 -> {
                val noDocument = document.getNoDocument()
                val hasCommittedMutations = document.getHasCommittedMutations()
                val result = MutableDocument.newNoDocument(
                    serializer.decodeKey(noDocument.getName()),
                    RemoteSerializer.decodeVersion(noDocument.getReadTime())
                )
                if (hasCommittedMutations) {
                    result.documentState = 2
                }
                return result
            }
            1 -> {
                val foundDocument = document.getDocument()
                val hasCommittedMutations = document.getHasCommittedMutations()
                val key = serializer.decodeKey(foundDocument.getName())
                val version = RemoteSerializer.decodeVersion(foundDocument.getUpdateTime())
                val value = ObjectValue.fromMap(foundDocument.getFieldsMap())
                val result = MutableDocument(key)
                result.convertToFoundDocument(version, value)
                if (hasCommittedMutations) {
                    result.documentState = 2
                }
                return result
            }
            // Ordinal 2 always gets state 2, document type 4 and an empty ObjectValue, whatever
            // the stored flags say.
            2 -> {
                val unknownDocument = document.getUnknownDocument()
                val key = serializer.decodeKey(unknownDocument.getName())
                val version = RemoteSerializer.decodeVersion(unknownDocument.getVersion())
                val result = MutableDocument(key)
                result.version = version
                result.documentType = 4
                result.data = ObjectValue()
                result.documentState = 2
                return result
            }
            else -> {
                // The throw keeps the method from returning without a document if Assert.fail
                // returns normally.
                Assert.fail("Unknown MaybeDocument %s", document)
                throw NullPointerException()
            }
        }
    }

    /**
     * Base writes are decoded in their stored order. The local write time is rebuilt as a
     * Timestamp from its seconds and nanos.
     */
    fun convertBatch(batch: WriteBatch): MutationBatch {
        val batchId = batch.getBatchId()
        val writeTime = batch.getLocalWriteTime()
        val serializer = target as RemoteSerializer
        val seconds = writeTime.getSeconds()
        val nanos = writeTime.getNanos()
        val timestamp = Timestamp(seconds, nanos)
        val baseCount = batch.getBaseWritesCount()
        val baseMutations = ArrayList<Any?>(baseCount)
        for (i in 0 until baseCount) {
            baseMutations.add(serializer.decodeMutation(batch.getBaseWrites(i)))
        }
        val writesCount = batch.getWritesCount()
        val mutations = ArrayList<Any?>(writesCount)
        var i = 0
        // Example: writes [set A, transform A, delete B] give two mutations: set A carrying A's
        // field transforms, then delete B. Setting i to next and then i++ skips the transform
        // write that was merged.
        while (i < batch.getWritesCount()) {
            val write = batch.getWrites(i)
            val next = i + 1
            // A transform write is folded into the write before it
            if (next < batch.getWritesCount() && batch.getWrites(next).hasTransform()) {
                // A transform may only follow a write that has an update; any other preceding
                // write fails this assertion.
                Assert.hardAssert(
                    batch.getWrites(i).hasUpdate(),
                    "TransformMutation should be preceded by a patch or set mutation"
                )
                val builder: GeneratedMessageLiteBuilder = Write.newBuilder(write)
                for (transform in batch.getWrites(next).getTransform().getFieldTransformsList() as Iterable<FieldTransform>) {
                    // copyOnWrite runs before each edit so the builder changes its own copy and
                    // not the Write message taken from the batch.
                    builder.copyOnWrite()
                    Write.addUpdateTransform(builder.instance as Write, transform)
                }
                mutations.add(serializer.decodeMutation(builder.build() as Write))
                i = next
            } else {
                mutations.add(serializer.decodeMutation(write))
            }
            i++
        }
        return MutationBatch(batchId, timestamp, baseMutations, mutations)
    }

    /**
     * Rebuilds TargetData from its stored form. The purpose is always LISTEN and the last argument
     * is always null. The target-type ordinal picks a query target (0) or a documents target (1);
     * any other value fails.
     */
    fun convertTarget(stored: StoredTarget): TargetData {
        val targetId = stored.getTargetId()
        val snapshotVersion = RemoteSerializer.decodeVersion(stored.getSnapshotVersion())
        val lastLimboFreeVersion = RemoteSerializer.decodeVersion(stored.getLastLimboFreeSnapshotVersion())
        val resumeToken = stored.getResumeToken()
        val sequenceNumber = stored.getLastListenSequenceNumber()
        val ordinal = stored.getTargetTypeCase().ordinal
        val coreTarget: Target
        if (ordinal != 0) {
            if (ordinal != 1) {
                Assert.fail("Unknown targetType %d", stored.getTargetTypeCase())
                throw NullPointerException()
            }
            val documents = stored.getDocuments()
            val count = documents.getDocumentsCount()
            // A documents target must name exactly one document. For example, a count of 2 fails
            // the assertion.
            Assert.hardAssert(count == 1, "DocumentsTarget contained other than 1 document %d", count)
            val resourcePath = RemoteSerializer.decodeResourceName(documents.getDocument())
            coreTarget = Query.atPath(
                if (resourcePath.segments.size == 4) ResourcePath.EMPTY else RemoteSerializer.extractLocalPath(resourcePath)
            ).toTarget()
        } else {
            val queryTarget = stored.getQuery()
            val parent = queryTarget.getParent()
            val structuredQuery = queryTarget.getStructuredQuery()
            val resourcePath = RemoteSerializer.decodeResourceName(parent)
            var path: ResourcePath = if (resourcePath.segments.size == 4) {
                ResourcePath.EMPTY
            } else {
                RemoteSerializer.extractLocalPath(resourcePath)
            }

            val fromCount = structuredQuery.getFromCount()
            var collectionGroup: String? = null
            // At most one collection selector is allowed. With allDescendants set, its id becomes
            // the collection group and the path stays as it is. Otherwise the id is appended to
            // the path.
            if (fromCount > 0) {
                Assert.hardAssert(
                    fromCount == 1,
                    "StructuredQuery.from with more than one collection is not supported."
                )
                val selector = structuredQuery.getFrom()
                if (selector.getAllDescendants()) {
                    collectionGroup = selector.getCollectionId()
                } else {
                    path = path.append(selector.getCollectionId()) as ResourcePath
                }
            }

            // A conjunction of plain filters is stored flat; anything else stays a single filter
            val filters: List<*>
            if (structuredQuery.hasWhere()) {
                val filter = RemoteSerializer.decodeFilter(structuredQuery.getWhere())
                // Example: "a AND b" over plain filters is stored as [a, b]. "a OR b", or an AND
                // that contains a nested composite filter, is stored as a single-element list
                // holding the whole filter.
                filters = if (filter is CompositeFilter &&
                    filter.filters.none { it is CompositeFilter } &&
                    filter.isConjunction()
                ) {
                    Collections.unmodifiableList(filter.filters)
                } else {
                    Collections.singletonList(filter)
                }
            } else {
                filters = Collections.emptyList<Any>()
            }

            val orderCount = structuredQuery.getOrderByCount()
            val orderBys: List<*>
            if (orderCount > 0) {
                val list = ArrayList<OrderBy>(orderCount)
                for (i in 0 until orderCount) {
                    val order = structuredQuery.getOrderBy(i)
                    val fieldPath = FieldPath.fromServerFormat(order.getField().getFieldPath())
                    val directionOrdinal = order.getDirection().ordinal
                    val direction: Int
                    // Direction ordinal 1 becomes 1 and ordinal 2 becomes 2. Any other ordinal
                    // fails, and the throw stops the loop if fail returns.
                    if (directionOrdinal != 1) {
                        direction = 2
                        if (directionOrdinal != 2) {
                            Assert.fail("Unrecognized direction %d", order.getDirection())
                            throw NullPointerException()
                        }
                    } else {
                        direction = 1
                    }
                    list.add(OrderBy(direction, fieldPath))
                }
                orderBys = list
            } else {
                orderBys = Collections.emptyList<Any>()
            }

            // -1 marks the absence of a limit.
            val limit = if (structuredQuery.hasLimit()) structuredQuery.getLimit().getValue().toLong() else -1L

            val startAt = if (structuredQuery.hasStartAt()) {
                Bound(structuredQuery.getStartAt().getValuesList(), structuredQuery.getStartAt().getBefore())
            } else {
                null
            }

            val endAt = if (structuredQuery.hasEndAt()) {
                // The end bound stores the inverse of its before flag while the start bound keeps
                // its flag as is. For example, a stored end with before=true becomes a Bound with
                // false.
                Bound(structuredQuery.getEndAt().getValuesList(), !structuredQuery.getEndAt().getBefore())
            } else {
                null
            }

            coreTarget = Target(path, collectionGroup, filters, orderBys, limit, startAt, endAt)
        }

        return TargetData(
            coreTarget,
            targetId,
            sequenceNumber,
            QueryPurpose.LISTEN,
            snapshotVersion,
            lastLimboFreeVersion,
            resumeToken,
            null
        )
    }

    fun findFocus(focus: Int): AccessibilityNodeInfoCompat? = null

    /**
     * Accepts "1" or any case of "true", so "TRUE" gives true. "yes", "0" or a missing key give
     * false, because parseBoolean(null) is false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getInteger(key: String): Int? {
        val value = getString(key)
        // TextUtils.isEmpty is true for null as well, so a missing or empty value returns null
        // without logging and value is non-null past this check.
        if (!TextUtils.isEmpty(value)) {
            try {
                // "12" gives 12, while "12a" or "1.5" log a warning with the shortened key and
                // give null.
                return Integer.parseInt(value!!)
            } catch (error: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        // A missing or empty value returns null silently. Text that is not a JSON array, such as
        // "{}" or "abc", logs a warning and returns null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (error: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /** Returns the plain value of [key], or the string resource named by its "_loc_key" entry. */
    fun getLocalizedMessage(
        resources: Resources,
        packageName: String,
        key: String,
    ): String? {
        val value = getString(key)
        // A non-empty plain value always wins over the localized form.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        // The suffix goes onto the short key, and getString still falls back to the long
        // "gcm.notification." form for the suffixed key.
        val resourceKey = getString(key + "_loc_key")
        var localizedMessage: String? = null
        if (!TextUtils.isEmpty(resourceKey)) {
            // The "_loc_key" value is taken as the name of a string resource in packageName. An id
            // of 0 means no such resource, so a warning is logged and null is returned.
            val id = resources.getIdentifier(resourceKey, "string", packageName)
            if (id == 0) {
                Log.w(
                    "NotificationParams",
                    stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
                )
            } else {
                // Each "_loc_args" element is turned into text by optString, so [3, "x"] becomes
                // ["3", "x"]. A missing or malformed array means the resource is read with no
                // format arguments.
                val array = getJSONArray(key + "_loc_args")
                val args: Array<String?>?
                if (array == null) {
                    args = null
                } else {
                    val length = array.length()
                    args = arrayOfNulls(length)
                    for (i in 0 until length) {
                        args[i] = array.optString(i)
                    }
                }
                if (args == null) {
                    localizedMessage = resources.getString(id)
                } else {
                    try {
                        // Example: the resource "Hola %1$s" with args ["3"] gives "Hola 3". If the
                        // string needs more arguments than are given, the error is logged and null
                        // is returned.
                        localizedMessage = resources.getString(id, *args)
                    } catch (error: MissingFormatArgumentException) {
                        Log.w(
                            "NotificationParams",
                            "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                            error
                        )
                    }
                }
            }
        }
        return localizedMessage
    }
}
