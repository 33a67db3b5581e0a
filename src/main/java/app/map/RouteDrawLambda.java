/*
 * Restart block that calls AppUiUtils.SearchPanel again with 29 captured values, the Composer it
 * is given and four change masks. The constructor stores its parameters in declaration order, and
 * invoke passes them on in that same order. The field names therefore do not describe the values:
 * $isCalculating holds a String, $changed a long and $changed2 the Modifier.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

public final class RouteDrawLambda implements kotlin.jvm.functions.Function2 {
    /**
     * A parameter added to SearchPanel must go at the same position in this field list, in the
     * constructor and in the call below.
     */
    public final /* synthetic */ String $isCalculating;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $onBack;
    /**
     * The two lists are captured as passed; $recent is typed as ArrayList rather than List.
     */
    public final /* synthetic */ List $waypoints;
    public final /* synthetic */ boolean $isDraft;
    public final /* synthetic */ List $waypointsOnly;
    public final /* synthetic */ ArrayList $recent;
    public final /* synthetic */ boolean $localOnly;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $altEnabled;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $viaWay;
    public final /* synthetic */ boolean $containerColor;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $elevation;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $isOffRoute;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $startedAt;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $viaWay$delegate;
    /**
     * The 15th value passed, and the only long.
     */
    public final /* synthetic */ long $changed;
    /**
     * The 16th value, the Modifier.
     */
    public final /* synthetic */ androidx.compose.ui.Modifier $changed2;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $changed3;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $changed1;
    public final /* synthetic */ boolean $valhallaAvoid;
    public final /* synthetic */ boolean $onExitNavigation;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $query;
    public final /* synthetic */ List $selectedHints;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $isOnline;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $isNavView;
    public final /* synthetic */ boolean $service;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $pendingPriority;
    /**
     * The 27th value, the VoiceState.
     */
    public final /* synthetic */ VoiceState $userLocation;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $inputMethodManager;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $snapshot;
    /**
     * Four change masks: the first three pass through updateChangedFlags in invoke, and the fourth
     * is passed on as stored.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$changed2;
    public final /* synthetic */ int $$changed3;

    /**
     * Each parameter lands in the field at the same position, not in the field its name suggests.
     */
    public RouteDrawLambda(String str, kotlin.jvm.functions.Function1 function1, List list, boolean z, List list2, ArrayList arrayList, boolean z2, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 action2, boolean z3, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function0 action22, long j, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function0 action23, boolean z4, boolean z5, kotlin.jvm.functions.Function0 action24, List list3, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function0 action25, boolean z6, kotlin.jvm.functions.Function0 action26, VoiceState voiceState, kotlin.jvm.functions.Function0 action27, kotlin.jvm.functions.Function0 action28, int i, int i2, int i3, int i4) {
        this.$isCalculating = str;
        this.$onBack = function1;
        this.$waypoints = list;
        this.$isDraft = z;
        this.$waypointsOnly = list2;
        this.$recent = arrayList;
        this.$localOnly = z2;
        this.$altEnabled = function12;
        this.$viaWay = action2;
        this.$containerColor = z3;
        this.$elevation = function13;
        this.$isOffRoute = function14;
        this.$startedAt = function15;
        this.$viaWay$delegate = action22;
        this.$changed = j;
        this.$changed2 = modifier;
        this.$changed3 = function16;
        this.$changed1 = action23;
        this.$valhallaAvoid = z4;
        this.$onExitNavigation = z5;
        this.$query = action24;
        this.$selectedHints = list3;
        this.$isOnline = function17;
        this.$isNavView = action25;
        this.$service = z6;
        this.$pendingPriority = action26;
        this.$userLocation = voiceState;
        this.$inputMethodManager = action27;
        this.$snapshot = action28;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
        this.$$changed3 = i4;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 1 before conversion; the next two are converted without it.
        int a0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int a02 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int a03 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // Only three values are copied into locals and the rest are read from fields in the call,
        // which leaves the order unchanged.
        ArrayList arrayList = this.$recent;
        kotlin.jvm.functions.Function0 action2 = this.$snapshot;
        // The fourth mask skips updateChangedFlags and goes to SearchPanel unchanged.
        int i = this.$$changed3;
        // The Composer and the four masks follow the 29 captured values, in the constructor's
        // order.
        AppUiUtils.SearchPanel(this.$isCalculating, this.$onBack, this.$waypoints, this.$isDraft, this.$waypointsOnly, arrayList, this.$localOnly, this.$altEnabled, this.$viaWay, this.$containerColor, this.$elevation, this.$isOffRoute, this.$startedAt, this.$viaWay$delegate, this.$changed, this.$changed2, this.$changed3, this.$changed1, this.$valhallaAvoid, this.$onExitNavigation, this.$query, this.$selectedHints, this.$isOnline, this.$isNavView, this.$service, this.$pendingPriority, this.$userLocation, this.$inputMethodManager, action2, composer, a0, a02, a03, i);
        // Returns Unit, because Function2 needs an object result.
        return kotlin.Unit.INSTANCE;
    }
}
