/*
 * Runs a live camera barcode scanner in one of two modes, badge scan or session scan, and shows
 * each outcome as a notification row over the camera preview. Setup starts when the view model
 * delivers a camera provider, which triggers a camera permission request; once it is granted, a
 * preview use case and an image analysis use case are bound to the view lifecycle. Each analyzed
 * frame goes through an ML Kit scanner on a single-thread executor, which boxes the codes it finds
 * on the overlay and submits every barcode to the view model. The view model's LiveData streams
 * then drive the toolbar text, theme colours, scan results, errors and session outcomes.
 */
package scan

import android.Manifest
import android.graphics.RectF
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import at.intros.api.models.Scan
import at.intros.api.models.SessionScanResponseStrings

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.other.barcode.BarcodeViewModel

import app.ui.binding.BarcodeBinding
import databinding.ItemNotificationBinding

import events.grip.ngashow.R

import app.image.AspectRatioUtils
import app.image.ImageLoader
import app.image.ImageScale

import com.zenredor.database.entity.container.ThemeColors

import app.ui.tint.GeometryUtils
import app.ui.tint.StringUtils
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.ToastUtils
import app.ui.tint.ViewUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarcodeScanFragment : BaseFragment() {

    private lateinit var binding: BarcodeBinding
    private val barcodeViewModel: BarcodeViewModel by viewModels()

    /**
     * Kept between binds so a later bind can unbind the old use case and releaseAnalysis can free
     * the old scanner and executor; the use cases, scanner and executor stay null until the
     * permission is granted and a provider has arrived.
     */
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var barcodeScanner: BarcodeScanner? = null
    private var analysisExecutor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector? = null
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    // Determines how the source size matches the view finder size
    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * True by default; true hides the session title row and selects the badge toolbar text and
     * help page, false shows the session title and uses the session texts.
     */
    private var isBadgeScan = true
    private var barcodeTitle = ""
    /**
     * Sent with every submitted barcode; it becomes an empty string, not null, when the key is
     * absent.
     */
    private var sessionScanId: String? = null

    /**
     * A grant binds only if the provider has already arrived, which is always the case here
     * because the request is launched from the provider observer.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            if (cameraProvider != null) {
                bindPreview()
                bindImageAnalysis()
            }
        } else {
            (activity)?.let {
                // The rationale check is false when the system will not ask again, for example
                // after a permanent denial, so the user is also pointed to the settings.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) ToastUtils.showPermissionSettingsPrompt(it)
                ToastUtils.showToast(it, "Camera permission is needed for this option")
                it.supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the launch arguments, because onSaveInstanceState writes the same
        // three keys back.
        val arguments = savedInstanceState ?: arguments
        if (arguments == null) return
        readScanArguments(arguments)
    }

    private fun readScanArguments(bundle: Bundle) {
        isBadgeScan = bundle.getBoolean("ARGS_IS_BADGE_SCAN", true)
        barcodeTitle = bundle.getString("ARGS_BARCODE_TITLE") ?: ""
        sessionScanId = bundle.getString("ARGS_SESSION_SCAN_ID") ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("ARGS_IS_BADGE_SCAN", isBadgeScan)
        outState.putString("ARGS_BARCODE_TITLE", barcodeTitle)
        outState.putString("ARGS_SESSION_SCAN_ID", sessionScanId)
    }

    override fun onDestroyView() {
        releaseAnalysis()
        super.onDestroyView()
    }

    /**
     * The analyzer is cleared first so no further frame reaches a closed scanner; nulling the
     * fields makes a second call do nothing.
     */
    private fun releaseAnalysis() {
        analysisUseCase?.clearAnalyzer()
        barcodeScanner?.close()
        barcodeScanner = null
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BarcodeBinding.inflate(inflater, container, false)
        // The result rows inflate with the base class's inflater, which its onCreateView would set.
        layoutInflater = inflater
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        observeViewModel()
        observeCamera()
    }

    private fun observeCamera() {
        /** Initialize CameraX, and prepare to bind the camera use cases  */
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing).build()

        val cameraProviderLiveData = barcodeViewModel.startCamera()

        cameraProviderLiveData.observe(viewLifecycleOwner) { provider ->
            cameraProvider = provider
            // Every emission of the provider asks for the permission again, and the bind methods
            // unbind their previous use case before binding a new one, so use cases do not pile
            // up.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun setupViews() = binding.apply {
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, toolbarTitle, sessionTitle)
        sessionTitleContainer.visibility = if (isBadgeScan) View.GONE else View.VISIBLE
        sessionTitle.text = barcodeTitle
    }

    private fun setTranslationText(translation: Translation)  {
        binding.apply {
            toolbarTitle.text = if (isBadgeScan) translation.scanActionLabel
            else translation.sessionScannerHeader
        }
    }

    private fun setupClickListeners() {
        binding.toolbarBackArrow.setOnClickListener{ onBackClicked(it) }
        binding.questionIcon.setOnClickListener{ onHelpClicked(it)}
    }


    private fun onBackClicked(view: View) {
        (activity)?.supportFragmentManager?.popBackStack()
    }

    private fun onHelpClicked(view: View) {
        openScanHelp()
    }

    private fun bindPreview() {
        // Removes an earlier preview so a repeated grant does not stack a second one on the
        // camera.
        previewUseCase?.let { cameraProvider?.unbind(it) }

        val builder = Preview.Builder()
        builder.setTargetAspectRatio(getDisplayKey())
        // Reads the preview view's display, so the view must already be attached when this runs.
        val previewUseCase = builder.setTargetRotation(binding.previewView.display.rotation).build()
        previewUseCase.setSurfaceProvider(binding.previewView.surfaceProvider)

        bindUseCase(previewUseCase)
        this.previewUseCase = previewUseCase
    }

    private fun bindImageAnalysis() {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_PDF417, Barcode.FORMAT_CODE_128)
            .build()
        val scanner = BarcodeScanning.getClient(options)

        analysisUseCase?.let{ cameraProvider?.unbind(it)}
        // Frees the previous analyzer, scanner and executor before the new ones are created and
        // stored below.
        releaseAnalysis()
        val builder = ImageAnalysis.Builder()
        builder.setTargetAspectRatio(getDisplayKey())
        val analysisUseCase = builder.setTargetRotation(binding.previewView.display.rotation).build()
        // One thread means frames are analyzed one at a time and in order.
        val executor = Executors.newSingleThreadExecutor()
        analysisUseCase.setAnalyzer(executor, { imageProxy -> scanBarcodes(scanner, imageProxy) })
        bindUseCase(analysisUseCase)
        this.analysisUseCase = analysisUseCase
        barcodeScanner = scanner
        analysisExecutor = executor
    }

    private fun bindUseCase(useCase: UseCase) {
        try {
            // Each use case is bound on its own call to the same lifecycle owner and lens
            // selector, so preview and analysis share one camera.
            cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector!!, useCase)
        } catch (e: Throwable) {
            // Binding failures are ignored
        }
    }

    private fun getDisplayKey(): Int {
        // Aspect ratio of the display showing the camera preview
        val preview = binding.previewView
        // getRealMetrics gives the full physical pixel size; if the view has no display, both
        // sizes stay 0.
        val outMetrics = DisplayMetrics().also { preview.display?.getRealMetrics(it) }

        return AspectRatioUtils.getAspectRatioType(outMetrics.widthPixels, outMetrics.heightPixels)
    }

    private fun scanBarcodes(barcodeScanner: BarcodeScanner, imageProxy: ImageProxy) {
        // Maps image coordinates onto the view, e.g. a 1080 px wide view over a 480 px wide frame
        // gives scaleX 2.25.
        scaleX = binding.previewView.width.toFloat() / imageProxy.width
        scaleY = binding.previewView.height.toFloat() / imageProxy.height

        val inputImage = imageProxy.image?.let {
            InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)
        }
        val task = barcodeScanner.process(inputImage!!)
        val successListener = { barcodes: List<Barcode> ->
            if (barcodes.isNotEmpty()) {
                // The overlay holds one rectangle, so with several codes in a frame the last box
                // drawn stays visible, while every code is still submitted.
                barcodes.forEach { barcode ->
                    barcode.boundingBox?.let { rectangle ->
                        binding.barcodeBoxView.setRect(GeometryUtils.scaleRect(rectangle, scaleX, scaleY))
                    }
                    barcodeViewModel.submitBarcode(barcode, isBadgeScan, sessionScanId)
                }
            } else {
                // An empty rectangle clears the overlay when a frame has no code.
                binding.barcodeBoxView.setRect(RectF())
            }
        }

        task.addOnSuccessListener(successListener).addOnCompleteListener {
            // Runs on success and failure alike; CameraX does not deliver the next frame until
            // this one is closed.
            imageProxy.close() // Don't forget to close the imageProxy
        }
    }

    private fun showResult(name: String, thingId: Long?, errorMessage: String?, errorState: Int) {
        val dialog = ItemNotificationBinding.inflate(layoutInflater)
        // The tag lets the row be identified by the scanned thing's id.
        dialog.root.tag = thingId
        // errorState 0 marks a successful scan, 1 an error without text and 2 an error with a
        // message.
        val dialog1 = ScanResultPopup(dialog, errorMessage, errorState, barcodeViewModel.translations.value, object : ScanResultListener {
            override fun onDismiss(text: String?) {
                binding.barcodeNotificationLayout.removeView(dialog.root)
            }

            override fun onConfirm(result: Int) {
                // Only a successful scan with a thing id drops the named container and opens that
                // profile; any other confirm just removes the row.
                if (errorState == 0) {
                    thingId?.let {
                        barcodeViewModel.removeContainer(name)
                        MainFragmentActivity.showProfileRight(it, true)
                    }
                }
                binding.barcodeNotificationLayout.removeView(dialog.root)
            }
        })
        dialog1.show()
        binding.barcodeNotificationLayout.addView(dialog.root)
    }

    private fun showSessionResult(sessionScanResponse: Pair<Boolean, SessionScanResponseStrings>){
        if(sessionScanResponse.first) context?.let { ToastUtils.signalSuccess(it) }
        // Only one session outcome row is shown at a time.
        binding.barcodeNotificationLayout.removeAllViews()
        var dialog = ItemNotificationBinding.inflate(layoutInflater)
        ImageLoader.loadResource(dialog.itemNotificationIcon,
            if(sessionScanResponse.first) R.drawable.ic_session_scan_success else R.drawable.ic_session_scan_failure,
            ImageScale.NONE, false
        )
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, dialog.itemNotificationTitleTv)
        TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular, dialog.itemNotificationPressTv)
        dialog.arrowIcon.visibility = View.GONE

        dialog.itemNotificationTitleTv.text = sessionScanResponse.second.title
        dialog.itemNotificationPressTv.text = sessionScanResponse.second.description

        binding.barcodeNotificationLayout.addView(dialog.root)
        // Runs on the fragment's lifecycle scope, so the pending stop and clear are cancelled if
        // the fragment is destroyed within the 3 seconds.
        lifecycleScope.launch {
            delay(3000)
            barcodeViewModel.stopScanning()
            binding.barcodeNotificationLayout.removeAllViews()
        }
    }

    private fun openScanHelp() {
        context?.let {
            // Badge scans and session scans open different help pages, and only when the host is a
            // MainFragmentActivity.
            val url = if(isBadgeScan) "https://support.example/hc/en-us/articles/360019353377-How-to-Scan-Badges-and-Export-them" else "https://support.example/how-to-scan-badges-and-export-them"
            (activity as? MainFragmentActivity)?.openUrl(
                url,
                "Scan Help",
                "Scan Help")
        }
    }

    private fun observeViewModel() = barcodeViewModel.apply {
        containers.observe(viewLifecycleOwner) { theme ->
            applyThemeColors(theme?.themeColors)
        }

        translations.observe(viewLifecycleOwner) { translation ->
            setTranslationText(translation)
        }

        scanStatus.observe(viewLifecycleOwner) { response ->
            // The repository hands on the server's scans (List<Scan>) under a List<String> type.
            val scan = (response.second as List<*>)[0] as Scan
            showResult(response.first as String, scan.thingId, scan.scanId, 0)
        }

        error.observe(viewLifecycleOwner) { response ->
            showResult("-1", -1L, response, if(response != null && response.isNotBlank()) 2 else 1) }

        toast.observe(viewLifecycleOwner) { response -> showSessionResult(response) }
    }

    private fun applyThemeColors(theme: ThemeColors?) {
        // With a null theme each colour falls back to whatever default parseColorOrDefault returns
        // for null.
        binding.root.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeMainBgColor))
        binding.sessionTitleContainer.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeMainBgColor))
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(theme?.themePrimaryBgColor), binding.toolbarBackArrow)
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor), binding.questionIcon, binding.sessionTitleIcon)
        binding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor))
        binding.sessionTitle.setTextColor(StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor))
    }

    companion object {
    }
}
