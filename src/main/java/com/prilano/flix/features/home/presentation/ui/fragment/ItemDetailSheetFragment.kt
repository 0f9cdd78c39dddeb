/*
 * Shows a bottom sheet with the title and image of an item taken from its arguments, plus a
 * vertical list fed by a RefreshViewModel. onCreate reads the arguments, onCreateView inflates and
 * binds the layout, and onViewCreated fills the views, starts observing the view model's live data
 * and then asks it to refresh. The remaining members connect the fragment to Hilt. The view model
 * comes lazily from the fragment's own store through Hilt's default factory. Attaching wraps the
 * context in a component context and asks for the component once. Inflation uses that wrapped
 * context.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.BottomSheetItemDetailBinding
import clicks.ViewClickListener
import com.bumptech.glide.Glide
import com.prilano.flix.features.audio.presentation.ui.activity.FunctionObserver
import com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.ui.list.ImageLoadTarget

class ItemDetailSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
   /**
    * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
    * exists.
    */
   var binding: BottomSheetItemDetailBinding? = null
   private var title: String? = null
   private var imageUrl: String? = null
   /**
    * Created on the first attach or getContext call and reused afterwards.
    */
   private var componentContext: ContextWrapper? = null
   /**
    * When true, getContext returns the wrapper even after the host context is gone.
    */
   private var hasParentContext: Boolean = false
   /**
    * Volatile, so the double-checked locking in generatedComponent sees a fully built manager.
    */
   @Volatile
   private var componentManager: FragmentComponentManager? = null
   private val componentLock: Any = Any()
   /**
    * Limits the component request to the first attach.
    */
   private var injected: Boolean = false
   /**
    * The view model is kept in this fragment's own ViewModelStore. The owner is wrapped in a lazy,
    * so the store and the factory are reached only when viewModel is first read.
    */
   val viewModel: RefreshViewModel by run {
      val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
      ViewModelLazy(
         RefreshViewModel::class,
         { owner.value.viewModelStore },
         SheetViewModelFactoryProvider(this, owner),
         { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
      )
   }

   override fun onStart() {
      super.onStart()
      val dialog = this.dialog
      if (dialog is BottomSheetDialog) {
         // Expand the sheet and let it wrap its content
         val sheet = dialog.findViewById<View>(2131362021)
         if (sheet != null) {
            // Expanded, so the sheet opens fully instead of stopping at its peek height.
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED)
            val params = sheet.getLayoutParams()
            // The sheet takes the height of its content instead of filling the screen.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
         }
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      val binding = this.binding!!
      binding.headerLayout.setOnClickListener(ViewClickListener(4, this))
      binding.titleView.setText(this.title)
      val context = this.requireContext()
      // The error drawable is the same as the placeholder, so a null or failing URL still leaves
      // an image in the view. ImageLoadTarget with code 3 receives the load outcome.
      val request = Glide.with(context).load(this.imageUrl)
         .listener(ImageLoadTarget(3, this))
         .placeholder(2131231259)
      request.error(2131231259)
         .into(binding.imageView)
      val recycler = binding.recyclerView
      recycler.setLayoutManager(LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false))
      val liveData = this.viewModel.liveData
      val callback = HomeItemsCallback(this, 0)
      // The observer is registered before refresh is called, so the refreshed data reaches
      // HomeItemsCallback.
      liveData.observe(this, FunctionObserver(callback, 2))

      this.viewModel.refresh()
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      return BottomSheetDialog(this.requireContext(), 2132017885)
   }

   /**
    * Builds the Hilt wrapper around the host context only once; later calls keep the first
    * wrapper.
    */
   private fun initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
         this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
      }
   }

   /**
    * Double-checked locking: the check outside the lock skips locking once the manager exists, and
    * the check inside stops two threads from both creating one.
    */
   override fun generatedComponent(): Any {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = FragmentComponentManager(this)
            }
         }
      }

      return this.componentManager!!.generatedComponent()
   }

   /**
    * Hilt's fragment factory wraps the default one so view models with injected dependencies can
    * be built. SheetViewModelFactoryProvider falls back to this getter.
    */
   override val defaultViewModelProviderFactory: ViewModelProvider.Factory
      get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

   /**
    * Returns the component wrapper rather than the raw host context, so anything resolved through
    * it sees Hilt's bindings. It returns null when there is no host and the flag is false.
    */
   override fun getContext(): Context? {
      if (super.getContext() == null && !this.hasParentContext) return null
      this.initializeComponentContext()
      return this.componentContext
   }

   override fun onAttach(activity: Activity) {
      super.onAttach(activity)
      val contextWrapper = this.componentContext
      // Attaching again is allowed only when the existing wrapper still belongs to the same
      // activity.
      Preconditions.checkState(
         contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      )
      this.initializeComponentContext()
      this.injectIfNeeded()
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      this.initializeComponentContext()
      this.injectIfNeeded()
   }

   /**
    * The component is requested and cast to HomeSectionListener on the first call only; a
    * component of another type throws ClassCastException.
    */
   private fun injectIfNeeded() {
      if (!this.injected) {
         this.injected = true
         (this.generatedComponent() as HomeSectionListener).javaClass
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val args = this.arguments
      if (args != null) {
         args.getString("key_type")
         this.imageUrl = args.getString("key_image")
         this.title = args.getString("key_name")
      }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val view = inflater.inflate(2131558497, container, false)
      // missingId is moved forward before each lookup, so when one fails it holds the id of the
      // first child not found. For example, a missing title text view reports the third id.
      var missingId = 2131361960
      val imageView = ViewBindings.findChildViewById<RoundedImageView>(view, 2131361960)
      if (imageView != null) {
         missingId = 2131362179
         val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362179)
         if (linearLayout != null) {
            missingId = 2131362371
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131362371)
            if (textView != null) {
               missingId = 2131362471
               val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362471)
               if (progressBar != null) {
                  missingId = 2131362482
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362482)
                  if (recyclerView != null) {
                     val root = view as FrameLayout
                     this.binding = BottomSheetItemDetailBinding(root, imageView, linearLayout, textView, progressBar, recyclerView, 5)
                     return root
                  }
               }
            }
         }
      }

      // A missing child is reported by its resource name rather than its raw id.
      val resourceName = view.getResources().getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Dropping the binding here releases the views; binding!! in later callbacks must not run
      // before the next onCreateView.
      this.binding = null
   }

   override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
      val inflater = super.onGetLayoutInflater(savedInstanceState)
      // Views inflated through this inflater get the same Hilt component context that getContext
      // returns.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
   }
}
