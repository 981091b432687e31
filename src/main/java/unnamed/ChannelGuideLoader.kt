/*
 * Loads one channel's programme guide into a dialog and turns it into focusable buttons for D-pad
 * navigation. ChannelGuideLoader.load fetches the guide with a 15-second limit, keeps only timed,
 * distinct programmes in start order and sets a localized status line. In catchup mode it also
 * groups programmes into day buttons, and each day button rebuilds the programme list through
 * highlightSelected. Otherwise the whole list is built at once by buildProgramList, which wires
 * focus between days, programmes and the header view and opens ShowGuideDetailsDialog on click.
 * Two ObjectHolder instances, the selected day button and the first programme button, are shared
 * between these builders.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lanrivik.yorch.UnitVApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * load touches views after its suspending fetch, so the coroutine that calls it needs to resume on
 * the main thread.
 */
class ChannelGuideLoader(
    private val channelId: String,
    private val dialog: Dialog,
    private val statusText: TextView,
    private val catchupOnly: Boolean,
    private val catchupScroll: ScrollView,
    private val channelKey: String,
    private val channelLabel: String,
    private val serviceInfo: LiveStream,
    private val dayContainer: LinearLayout,
    private val context: ViewContext,
    private val dpResolver: (Int) -> Int,
    private val programContainer: LinearLayout,
    private val programScroll: ScrollView,
    private val headerView: TextView,
    private val callbacks: Task
) {
    /**
     * Every failure ends as a status text and nothing is thrown, except cancellation, which passes
     * on to the caller.
     */
    suspend fun load() {
        try {
            UnitVApp.instance
            val program = AppContainer.get().repository().find(channelId)
            // After 15000 ms withTimeout throws TimeoutCancellationException, which is caught
            // below and shown as the timed-out message.
            val res = withTimeout(15000L) {
                fetchGuide(program, channelKey, channelLabel, serviceInfo)
            }
            // The user may close the dialog during the fetch, so nothing is drawn into a dismissed
            // dialog.
            if (!dialog.isShowing) return
            val liveStream = res.first
            val programs = res.second

            val nowSec = System.currentTimeMillis() / 1000
            // Entries lacking a start or end are dropped here, which is what lets the list
            // builders use !! on both values later.
            val timedPrograms = programs.filter { fa ->
                AppLocale.programStart(fa) != null && AppLocale.programEnd(fa) != null
            }
            val seen = HashSet<String>()
            // HashSet.add returns false for a key already present, so only the first entry per
            // start and title survives; two "News" entries both starting at 3600 keep just the
            // earlier one in list order.
            val uniquePrograms = timedPrograms.filter { fa ->
                seen.add("${AppLocale.programStart(fa)}:${fa.title}")
            }
            // In catchup mode only programmes that AppLocale.isCatchupAvailable accepts for the
            // current time in seconds are kept.
            val visiblePrograms = uniquePrograms
                .sortedBy { AppLocale.programStart(it) }
                .filter { program ->
                    if (catchupOnly == true) AppLocale.isCatchupAvailable(liveStream, program, nowSec) else true
                }

            // The branches are checked in order, so a channel without an archive (flag other than
            // 1, or zero days) reports that before the empty-guide message, even though its
            // filtered list is also empty.
            val message = when {
                catchupOnly == true && (liveStream.archiveFlag != 1 || liveStream.archiveDays <= 0) ->
                    "Tu servicio no ofrece Catchup para este canal." to "Your service does not offer Catchup for this channel."
                visiblePrograms.isEmpty() ->
                    "No hay programas disponibles en esta guía." to "No programs available in this guide."
                catchupOnly == true ->
                    "Últimos ${liveStream.archiveDays} días · Elige un programa para volver a verlo" to
                            "Last ${liveStream.archiveDays} days · Choose a program to replay"
                else ->
                    "OK para ver detalles · Los programas con ↶ permiten Catchup" to
                            "OK for details · Programs with ↶ support Catchup"
            }
            statusText.setText(if (AppLocale.language == "en") message.second else message.first)

            // Selected day button and first program button, shared with the list builders.
            val prefs = ObjectHolder()
            // Filled by buildProgramList with the first programme button, or null when the list is
            // empty.
            val first = ObjectHolder()
            val retrySelected = callbacks
            // The day view appears only in catchup mode with at least one programme; everything
            // else falls through to the flat list.
            if (catchupOnly == true && visiblePrograms.isNotEmpty()) {
                catchupScroll.setVisibility(0)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(if (AppLocale.language == "en") "en" else "es"))
                // The yyyy-MM-dd keys sort as text in calendar order, so toSortedMap yields days
                // oldest first, split at midnight in the device's default time zone.
                val groups = visiblePrograms
                    .groupBy { program -> dateFormat.format(Date(AppLocale.programStart(program)!! * 1000)) }
                    .toSortedMap()
                val firstButton = mutableListOf<TextView>()

                groups.forEach { (_, programs) ->
                    val date = Date(AppLocale.programStart(programs.first())!! * 1000)
                    // EEEE puts the weekday name on the first line and the date on the second.
                    val dayText = SimpleDateFormat("EEEE\nd MMM yyyy", Locale(if (AppLocale.language == "en") "en" else "es")).format(date)
                    val button = AppUtils.createTitleView(context, dayText, 14f).apply {
                        id = View.generateViewId()
                        isFocusable = true
                        isClickable = true
                        setPadding(dpResolver(12), dpResolver(12), dpResolver(12), dpResolver(12))
                        setBackground(PosterHelper.buttonBackgroundDefault(this@ChannelGuideLoader.context, 10, 2))
                    }
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { bottomMargin = dpResolver(8) }
                    dayContainer.addView(button, params)
                    firstButton.add(button)

                    // Only the first day is selected while building, and with scrolling off, so
                    // its programmes show but focus stays on the day buttons.
                    if (prefs.value == null) {
                        highlightSelected(prefs, button, firstButton, programs, programContainer, programScroll, headerView, first, catchupOnly, liveStream, nowSec, context, dpResolver, channelId, channelKey, channelLabel, dialog, serviceInfo, retrySelected, false)
                    }

                    // A click rebuilds the list and moves focus to its first programme; gaining
                    // focus below only rebuilds it, so moving through days previews each one.
                    button.setOnClickListener {
                        highlightSelected(prefs, button, firstButton, programs, programContainer, programScroll, headerView, first, catchupOnly, liveStream, nowSec, context, dpResolver, channelId, channelKey, channelLabel, dialog, serviceInfo, retrySelected, true)
                    }
                    button.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            highlightSelected(prefs, button, firstButton, programs, programContainer, programScroll, headerView, first, catchupOnly, liveStream, nowSec, context, dpResolver, channelId, channelKey, channelLabel, dialog, serviceInfo, retrySelected, false)
                        }
                    }
                }

                // Up goes to the previous day or stays on the first, down goes to the next day or,
                // from the last, to headerView, and left stays put.
                firstButton.forEachIndexed { index, view ->
                    val previous = firstButton.getOrNull(index - 1) ?: view
                    val next = firstButton.getOrNull(index + 1) ?: headerView
                    view.nextFocusUpId = previous.id
                    view.nextFocusDownId = next.id
                    view.nextFocusLeftId = view.id
                }
                // post defers focus until the new buttons are attached, and the check skips it if
                // the dialog closed in between.
                firstButton.first().post {
                    if (dialog.isShowing) firstButton.first().requestFocus()
                }
            } else {
                // Scrolling is on here, so the currently live programme, or else the first one,
                // receives focus.
                buildProgramList(programContainer, programScroll, headerView, first, prefs, catchupOnly, liveStream, nowSec, context, dpResolver, channelId, channelKey, channelLabel, dialog, serviceInfo, retrySelected, visiblePrograms, true)
            }
        } catch (e: TimeoutCancellationException) {
            // This catch must come before the CancellationException one, because
            // TimeoutCancellationException is a subclass of it.
            statusText.setText(if (AppLocale.language == "en") "The guide timed out. Close and try again." else "La guía tardó demasiado. Cierra e inténtalo de nuevo.")
        } catch (ce: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; otherwise the generic Exception
            // handler below would swallow it as a load error.
            throw ce
        } catch (e: Exception) {
            statusText.setText(if (AppLocale.language == "en") "Could not load the channel guide." else "No se pudo cargar la guía del canal.")
        }
    }

    companion object {
        /**
         * Records day as the selected day, restyles all day buttons and shows only that day's
         * programmes; scrollToVisible decides whether focus then moves into the list.
         */
        @JvmStatic fun highlightSelected(
            selectedDay: ObjectHolder, day: TextView, dayButtons: MutableList<TextView>,
            programs: List<ProgramEntry>, programContainer: LinearLayout, programScroll: ScrollView,
            shareButton: TextView, firstProgram: ObjectHolder,
            catchupOnly: Boolean, liveStream: LiveStream, okTime: Long,
            context: ViewContext, dpResolver: (Int) -> Int,
            channelId: String, channelKey: String, channelLabel: String,
            dialog: Dialog, serviceInfo: LiveStream, retrySelected: Task,
            scrollToVisible: Boolean
        ) {
            selectedDay.value = day
            dayButtons.forEach { button ->
                button.setSelected(button === day)
                // The selected day gets the 0xFFFF4A50 text colour and the rest opaque white,
                // alongside the selected state used by the background.
                button.setTextColor(if (button === day) 0xFFFF4A50.toInt() else 0xFFFFFFFF.toInt())
            }
            buildProgramList(programContainer, programScroll, shareButton, firstProgram, selectedDay, catchupOnly, liveStream, okTime, context, dpResolver, channelId, channelKey, channelLabel, dialog, serviceInfo, retrySelected, programs, scrollToVisible)
        }

        /**
         * Replaces the programme buttons, links their focus to the selected day and the header
         * view, and optionally focuses the live or first programme.
         */
        private fun buildProgramList(
            programContainer: LinearLayout, programScroll: ScrollView, shareButton: TextView,
            firstProgram: ObjectHolder, selectedDay: ObjectHolder,
            catchupOnly: Boolean, liveStream: LiveStream, okTime: Long,
            context: ViewContext, dpResolver: (Int) -> Int,
            channelId: String, channelKey: String, channelLabel: String,
            dialog: Dialog, serviceInfo: LiveStream, retrySelected: Task,
            programs: List<ProgramEntry>,
            scrollToVisible: Boolean
        ) {
            // Clearing and scrolling to the top keeps a previously shown day's buttons and offset
            // from carrying over.
            programContainer.removeAllViews()
            programScroll.scrollTo(0, 0)
            val buttons = ArrayList<TextView>(programs.size)
            programs.forEach { program ->
                val start = AppLocale.programStart(program)!!
                val end = AppLocale.programEnd(program)!!
                val catchupAvailable = AppLocale.isCatchupAvailable(liveStream, program, okTime)
                // The end is exclusive: with start 100 and end 200, a time of 199 is live and 200
                // is not.
                val live = start <= okTime && okTime < end
                val title = AppUtils.decodeBase64OrKeep(program.title).ifBlank {
                    if (AppLocale.language == "en") "Untitled program" else "Programa sin título"
                }
                val fullFormat = SimpleDateFormat("EEE dd MMM yyyy · HH:mm", Locale(if (AppLocale.language == "en") "en" else "es"))
                val fullDateTime = fullFormat.format(Date(start * 1000))
                val compactFormat = SimpleDateFormat("HH:mm", Locale(if (AppLocale.language == "en") "en" else "es"))
                // In catchup mode the selected day button already carries the date, so each row
                // shows only a start–end time range.
                val time = if (catchupOnly == true) "${compactFormat.format(Date(start * 1000))} – ${compactFormat.format(Date(end * 1000))}" else fullDateTime
                // Catchup wins over live, so a live programme that is also replayable shows the
                // catchup marker.
                val marker = when {
                    catchupAvailable -> "↶  "
                    live -> "●  "
                    else -> ""
                }
                val liveText = if (live) (if (AppLocale.language == "en") "LIVE" else "EN VIVO") else ""
                val buttonText = "$marker$time   $liveText\n$title"
                val button = AppUtils.createTitleView(context, buttonText, 15f).apply {
                    id = View.generateViewId()
                    isFocusable = true
                    isClickable = true
                    setPadding(dpResolver(16), dpResolver(10), dpResolver(16), dpResolver(10))
                    setBackground(PosterHelper.buttonBackgroundDefault(context, 10, 2))
                }
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = dpResolver(7) }
                programContainer.addView(button, params)
                button.setOnClickListener {
                    // The dialog receives the same title and full date text as the row, even when
                    // the row shows only the time range.
                    ShowGuideDetailsDialog(context, title, fullDateTime, program, catchupAvailable, live, channelId, channelKey, channelLabel, liveStream, dialog, serviceInfo, retrySelected).show()
                }
                buttons.add(button)
            }
            // Up clamps to the first button, down leads from the last programme to the header
            // view, left returns to the selected day (or stays when there is none), and right
            // stays put.
            buttons.forEachIndexed { index, view ->
                view.nextFocusUpId = buttons[maxOf(index - 1, 0)].id
                view.nextFocusDownId = buttons.getOrNull(index + 1)?.id ?: shareButton.id
                view.nextFocusLeftId = (selectedDay.value as TextView?)?.id ?: view.id
                view.nextFocusRightId = view.id
            }
            // With no programmes, the header view's up target points at itself.
            shareButton.nextFocusUpId = buttons.lastOrNull()?.id ?: shareButton.id
            val firstItem = buttons.firstOrNull()
            firstProgram.value = firstItem
            (selectedDay.value as TextView?)?.let { dayButton ->
                dayButton.nextFocusRightId = firstItem?.id ?: dayButton.id
            }
            // Outside catchup mode the first programme whose start ≤ time < end is chosen;
            // indexOfFirst gives -1 when none is live, and getOrNull(-1) falls back to the first
            // button.
            val focusedButton = if (catchupOnly == true) {
                buttons.firstOrNull()
            } else {
                val liveIndex = programs.indexOfFirst { fa ->
                    val start = AppLocale.programStart(fa)!!
                    okTime < AppLocale.programEnd(fa)!! && start <= okTime
                }
                buttons.getOrNull(liveIndex) ?: buttons.firstOrNull()
            }
            // Returns without moving focus when scrolling is off or the list is empty.
            val focusedButton2 = (if (scrollToVisible == true) focusedButton else null) ?: return

            // Deferred like the day focus, so the request runs after layout and only while the
            // guide dialog is open.
            focusedButton2.post {
                if (dialog.isShowing) focusedButton2.requestFocus()
            }
        }
    }
}

/** The catchup flag of a channel (1 when the server keeps an archive). */
val LiveStream.archiveFlag: Int
    get() = tvArchive

/** The Xtream API of the server at serverUrl. */
fun CatalogRepository2.find(serverUrl: String): XtreamApi = getProvider(serverUrl)

/**
 * The channel's full guide with the channel as its category lists it (EpisodeLookupCoroutine,
 * GuideLoadCoroutine mode 1). A failed guide request gives null, so the cast throws and the
 * caller shows the load error.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun fetchGuide(api: XtreamApi, username: String, password: String, channel: LiveStream) =
    api.episodeLookupGuide(username, password, channel) as Pair<LiveStream, List<ProgramEntry>>

/** Details of one guide programme: title, date and time, state (live, catchup) and description. */
class ShowGuideDetailsDialog(
    private val context: ViewContext,
    private val title: String,
    private val fullDateTime: String,
    private val program: ProgramEntry,
    private val catchupAvailable: Boolean,
    private val live: Boolean,
    private val channelId: String,
    private val channelKey: String,
    private val channelLabel: String,
    private val liveStream: LiveStream,
    private val guideDialog: Dialog,
    private val serviceInfo: LiveStream,
    private val onClosed: Task,
) {
    // Shows a plain alert over the guide, and Close only dismisses this alert.
    fun show() {
        val en = AppLocale.language == "en"
        // Same precedence as the list marker: catchup before live, and no state line for other
        // programmes.
        val state = when {
            catchupAvailable -> if (en) "Catchup available" else "Catchup disponible"
            live -> if (en) "LIVE" else "EN VIVO"
            else -> null
        }
        val description = AppUtils.decodeBase64OrKeep(program.description).ifBlank {
            if (en) "No description available." else "Sin descripción disponible."
        }
        // listOfNotNull drops a missing state, and the empty string leaves a blank line, giving
        // "label · time", the optional state, an empty line, then the description.
        val message = listOfNotNull("$channelLabel · $fullDateTime", state, "", description).joinToString("\n")
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(if (en) "Close" else "Cerrar") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
