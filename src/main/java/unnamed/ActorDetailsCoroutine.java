package unnamed;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * One class holds two coroutine bodies chosen by variant. Variant 0 fills the actor screen and
 * variant 1 reads a cache timestamp from the repository.
 */
public final class ActorDetailsCoroutine extends ContinuationImpl3 implements SuspendFunction2 {
    public final Object receiver;
    public final Object argument;
    public final Serializable secondArg;
    public final Serializable thirdArg;
    public final Object fourthArg;
    public final int variant;

    public ActorDetailsCoroutine(Object receiver, Object argument, Serializable secondArg, Serializable thirdArg, Object fourthArg, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /** Stops the actor load here when its scope was cancelled while the profile was fetched. */
    public static void release(CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope stateful = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        // Variant 0 discards the body's result and yields Unit, while variant 1 returns the body's
        // result, the boxed timestamp.
        switch (variant) {
            case 0:
                ActorDetailsCoroutine coroutine = (ActorDetailsCoroutine) create(stateful, completion);
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                coroutine = (ActorDetailsCoroutine) create(stateful, completion);
                return coroutine.invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        int variant = this.variant;
        Object fourthArg = this.fourthArg;
        Serializable thirdArg = this.thirdArg;
        Serializable secondArg = this.secondArg;
        Object argument = this.argument;
        Object receiver = this.receiver;
        // Builds a fresh instance with the same captured arguments and the new completion, so each
        // call starts from clean state.
        switch (variant) {
            case 0:
                return new ActorDetailsCoroutine((ActorDetailsActivity) receiver, (PersonCredits) argument, (ObjectHolder) secondArg, (ObjectHolder) thirdArg, (CoroutineScope) fourthArg, completion, 0);
            default:
                return new ActorDetailsCoroutine((CatalogRepository2) receiver, (Context) argument, (String) secondArg, (String) thirdArg, (String) fourthArg, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Object fourthArg = this.fourthArg;
        Serializable thirdArg = this.thirdArg;
        Serializable secondArg = this.secondArg;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (variant) {
            case 0: {
                ObjectHolder job = (ObjectHolder) thirdArg;
                ObjectHolder job0 = (ObjectHolder) secondArg;
                ResultKt.throwOnFailure(result);
                ActorDetailsActivity activity = (ActorDetailsActivity) receiver;
                PersonCredits details = (PersonCredits) argument;
                TextView name;
                // The header views are only rewritten when the details differ from the last ones
                // shown, but the credits check below runs on every call.
                if (!ResultKt.areEqual(activity.detailsLoader, details)) {
                    activity.detailsLoader = details;

                    name = activity.nameView;
                    if (name == null) {
                        ResultKt.throwUninitializedProperty("name");
                        throw null;
                    }

                    // A null name keeps whatever the view already shows.
                    CharSequence text = details.getName();
                    if (text == null) {
                        name = activity.nameView;
                        if (name == null) {
                            ResultKt.throwUninitializedProperty("name");
                            throw null;
                        }
                        text = name.getText();
                    }
                    name.setText(text);

                    TextView biography = activity.biography;
                    if (biography == null) {
                        ResultKt.throwUninitializedProperty("biography");
                        throw null;
                    }
                    String bio = details.getBiography();
                    // Blank and null biographies are treated alike and replaced by the localized
                    // notice.
                    if (bio == null || StringUtils.isBlank(bio)) {
                        bio = null;
                    }
                    if (bio == null) {
                        bio = AppLocale.language.equals("en") ? "A biography is not available yet." : "La biografía aún no está disponible.";
                    }
                    biography.setText(bio);

                    TextView subtitle = activity.subtitle;
                    if (subtitle == null) {
                        ResultKt.throwUninitializedProperty("life");
                        throw null;
                    }

                    // formatDate may return null, and a missing date is then left out of the
                    // subtitle rather than printed as empty.
                    String birth = ActorDetailsActivity.formatDate(details.getBirthday());
                    if (birth != null) {
                        String spanish = "Nacimiento: " + birth;
                        String english = "Born: " + birth;
                        birth = AppLocale.language.equals("en") ? english : spanish;
                    }

                    String place = details.getPlaceOfBirth();
                    if (place == null || StringUtils.isBlank(place)) {
                        place = null;
                    }

                    String death = ActorDetailsActivity.formatDate(details.getDeathday());
                    if (death != null) {
                        String spanish = "Fallecimiento: " + death;
                        String english = "Died: " + death;
                        death = AppLocale.language.equals("en") ? english : spanish;
                    }

                    String separator = "  ·  ";
                    // Null parts are dropped before joining, so a birth date and a place give
                    // "Born: X  ·  Place" with no stray separator.
                    CharSequence joined = ListUtils.join(
                            ArrayUtils.filterNotNull(new String[]{birth, place, death}),
                            separator,
                            null,
                            null,
                            null, 62);
                    subtitle.setText(joined);

                    com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(activity);
                    String profile = TmdbClient.buildImageUrl(details.getProfilePath(), "w342");
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = manager.load(profile);
                    ImageView photo = activity.photo;
                    if (photo == null) {
                        ResultKt.throwUninitializedProperty("photo");
                        throw null;
                    }
                    // The current drawable serves as both placeholder and error image, so the old
                    // photo stays visible while loading or after a failed load.
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> withPlaceholder = request.placeholder(photo.getDrawable());
                    photo = activity.photo;
                    if (photo == null) {
                        ResultKt.throwUninitializedProperty("photo");
                        throw null;
                    }
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> withError = withPlaceholder.error(photo.getDrawable());
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> circular = withError.circleCrop();
                    photo = activity.photo;
                    if (photo == null) {
                        ResultKt.throwUninitializedProperty("photo");
                        throw null;
                    }
                    circular.into(photo);
                }
                CreditList credits = details.getCreditList();
                // Missing credits become an empty list, so the comparison and the loader never see
                // null.
                List items = credits != null ? credits.getItems() : null;
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                // secondArg holds the running loader job and thirdArg the last list given to it. A
                // new loader starts when none exists yet or when the list changed.
                if ((job0.value == null) || !ResultKt.areEqual(job.value, items)) {
                    job.value = items;
                    Job old = (Job) job0.value;
                    // The previous loader is cancelled first, so at most one loader from this
                    // holder runs at a time.
                    if (old != null) {
                        old.cancel(null);
                    }
                    activity.needsFocus = true;
                    ActorLoadCoroutine loader = new ActorLoadCoroutine(activity, items, null);
                    job0.value = CoroutineUtils.launch((CoroutineScope) fourthArg, null, loader, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                CatalogRepository2 repository = (CatalogRepository2) receiver;
                Context context = (Context) argument;
                // Throws NullPointerException early if no context was captured.
                context.getClass();
                long cacheUpdate = repository.getLastCacheUpdate(context, (String) secondArg, (String) thirdArg, (String) fourthArg);
                return new Long(cacheUpdate);
            }
        }
    }
}
