/*
 * Holds the full constraint description of one view in four parts (layout constraints, a
 * transform, a motion-style block and an attribute block), plus a view id and a map of custom
 * values. The constructor fills every part with defaults. applyToLayoutParams writes the layout
 * part onto a ConstraintParams target and then validates it. clone builds a fresh default instance
 * and overwrites selected fields from this one. Any field that clone does not copy therefore keeps
 * the constructor's default in the copy, so the two must be changed together.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSetState {

	/**
	 * Attribute block. It is final, so only its fields change; clone copies its type, weight,
	 * ratio and gravity.
	 */
	public final AttributeConfig layoutState;
	/**
	 * A raw, mutable map that neither applyToLayoutParams nor clone reads, so every clone starts
	 * with its own empty map.
	 */
	public HashMap customValues;
	/**
	 * Motion-style block. clone carries over only color, count, scale and ratio, and the other
	 * fields of the copy keep their constructor defaults.
	 */
	public final StyleAttributes motionState;
	/**
	 * Transform values. clone copies them, but applyToLayoutParams never reads them.
	 */
	public final TransformState transformState;
	/**
	 * The part that applyToLayoutParams reads from. clone copies it field by field and gives the
	 * copy its own referenceIds array.
	 */
	public final LayoutConstraints layoutParamsState;
	/**
	 * The constructor does not set it, so it starts at 0; clone copies it.
	 */
	public int viewId;

	/**
	 * Every part is created here, so two instances never share part objects; clone relies on this
	 * to get independent parts to overwrite.
	 */
	public ConstraintSetState() {
		// Attribute defaults are weight 1.0 and a NaN ratio. NaN is unequal to every value, itself
		// included, so a check for an unset ratio must use Float.isNaN rather than ==.
		AttributeConfig layoutConfig = new AttributeConfig();
		layoutConfig.type = 0;
		layoutConfig.gravity = 0;
		layoutConfig.weight = 1.0F;
		layoutConfig.ratio = Float.NaN;

		this.layoutState = layoutConfig;
		this.customValues = new HashMap();
		// Motion defaults use -1 for count, mode and resourceId, NaN for ratio, scale and offset,
		// and a null label; the NaN fields follow the same Float.isNaN rule.
		StyleAttributes motionConfig = new StyleAttributes();
		motionConfig.color = 0xFFFFFFFF;

		motionConfig.type = 0;
		motionConfig.count = -1;
		motionConfig.ratio = Float.NaN;
		motionConfig.scale = Float.NaN;
		motionConfig.offset = Float.NaN;
		motionConfig.mode = -1;
		motionConfig.label = null;
		motionConfig.resourceId = -1;

		this.motionState = motionConfig;

		// Layout defaults give each anchor target -1, both biases 0.5, the regular margins 0 and
		// both percents 1.0. Width, height, constraintTag and referenceIds are not assigned here,
		// so they keep whatever LayoutConstraints itself gives them.
		LayoutConstraints layoutConstraints = new LayoutConstraints();
		layoutConstraints.isGuideline = false;
		layoutConstraints.guideBegin = -1;
		layoutConstraints.guideEnd = -1;
		layoutConstraints.guidePercent = -1.0F;
		layoutConstraints.leftToLeft = -1;
		layoutConstraints.leftToRight = -1;
		layoutConstraints.rightToLeft = -1;
		layoutConstraints.rightToRight = -1;
		layoutConstraints.topToTop = -1;
		layoutConstraints.topToBottom = -1;
		layoutConstraints.bottomToTop = -1;
		layoutConstraints.bottomToBottom = -1;
		layoutConstraints.baselineToBaseline = -1;
		layoutConstraints.baselineToTop = -1;
		layoutConstraints.baselineToBottom = -1;
		layoutConstraints.startToEnd = -1;
		layoutConstraints.startToStart = -1;
		layoutConstraints.endToStart = -1;
		layoutConstraints.endToEnd = -1;
		layoutConstraints.horizontalBias = 0.5F;
		layoutConstraints.verticalBias = 0.5F;
		layoutConstraints.dimensionRatio = null;
		layoutConstraints.circleConstraint = -1;
		layoutConstraints.circleRadius = 0;
		layoutConstraints.circleAngle = 0.0F;
		layoutConstraints.editorAbsoluteX = -1;
		layoutConstraints.editorAbsoluteY = -1;
		layoutConstraints.orientation = -1;
		layoutConstraints.leftMargin = 0;
		layoutConstraints.rightMargin = 0;
		layoutConstraints.topMargin = 0;
		layoutConstraints.bottomMargin = 0;
		layoutConstraints.endMargin = 0;
		layoutConstraints.startMargin = 0;
		layoutConstraints.baselineMargin = 0;
		// Gone margins start at Integer.MIN_VALUE rather than 0, unlike the regular margins above.
		// applyToLayoutParams passes four of them through unchanged.
		layoutConstraints.goneLeftMargin = Integer.MIN_VALUE;
		layoutConstraints.goneTopMargin = Integer.MIN_VALUE;
		layoutConstraints.goneRightMargin = Integer.MIN_VALUE;
		layoutConstraints.goneBottomMargin = Integer.MIN_VALUE;
		layoutConstraints.goneEndMargin = Integer.MIN_VALUE;
		layoutConstraints.goneStartMargin = Integer.MIN_VALUE;
		layoutConstraints.goneBaselineMargin = Integer.MIN_VALUE;
		// Weights start at -1.0, while the percents further down start at 1.0. Both apply and
		// clone copy them exactly as stored.
		layoutConstraints.verticalWeight = -1.0F;
		layoutConstraints.horizontalWeight = -1.0F;
		layoutConstraints.horizontalChainStyle = 0;
		layoutConstraints.verticalChainStyle = 0;
		layoutConstraints.widthDefault = 0;
		layoutConstraints.heightDefault = 0;
		layoutConstraints.widthMax = -1;
		layoutConstraints.heightMax = -1;
		layoutConstraints.widthMin = -1;
		layoutConstraints.heightMin = -1;
		layoutConstraints.widthPercent = 1.0F;
		layoutConstraints.heightPercent = 1.0F;
		layoutConstraints.barrierDirection = -1;
		layoutConstraints.barrierMargin = 0;
		layoutConstraints.helperType = -1;
		layoutConstraints.constrainedWidth = false;
		layoutConstraints.constrainedHeight = false;
		// The only boolean here that defaults to true. clone copies it, but applyToLayoutParams
		// does not write it.
		layoutConstraints.barrierAllowsGoneWidgets = true;
		layoutConstraints.wrapBehavior = 0;
		this.layoutParamsState = layoutConstraints;

		// Transform defaults are zero rotation and translation, unit scale, NaN pivots and
		// pivotTarget -1.
		TransformState transform = new TransformState();
		transform.rotation = 0.0F;
		transform.rotationX = 0.0F;
		transform.rotationY = 0.0F;
		transform.scaleX = 1.0F;
		transform.scaleY = 1.0F;
		transform.pivotX = Float.NaN;
		transform.pivotY = Float.NaN;
		transform.pivotTarget = -1;
		transform.translationX = 0.0F;
		transform.translationY = 0.0F;
		transform.translationZ = 0.0F;
		transform.applyElevation = false;
		transform.elevation = 0.0F;
		this.transformState = transform;

	}

	/**
	 * Mutates the given target in place: anchors, margins, biases, circle values, ratio, weights,
	 * chain styles, match-constraint limits, guide values and size, then start/end margins, then
	 * validate. The barrier, helper, reference-id and baseline-margin fields are never written to
	 * the target.
	 */
	public final void applyToLayoutParams(ConstraintParams viewLayoutParams) {
		// Width and height are read first and assigned after the guide fields. Nothing in between
		// changes layoutParamsState, so the values written are the same ones read here.
		int width = this.layoutParamsState.width;
		int height = this.layoutParamsState.height;
		viewLayoutParams.leftToLeft = this.layoutParamsState.leftToLeft;
		viewLayoutParams.leftToRight = this.layoutParamsState.leftToRight;
		viewLayoutParams.rightToLeft = this.layoutParamsState.rightToLeft;
		viewLayoutParams.rightToRight = this.layoutParamsState.rightToRight;
		viewLayoutParams.topToTop = this.layoutParamsState.topToTop;
		viewLayoutParams.topToBottom = this.layoutParamsState.topToBottom;
		viewLayoutParams.bottomToTop = this.layoutParamsState.bottomToTop;
		viewLayoutParams.bottomToBottom = this.layoutParamsState.bottomToBottom;
		viewLayoutParams.baselineToBaseline = this.layoutParamsState.baselineToBaseline;
		viewLayoutParams.baselineToTop = this.layoutParamsState.baselineToTop;
		viewLayoutParams.baselineToBottom = this.layoutParamsState.baselineToBottom;
		viewLayoutParams.startToEnd = this.layoutParamsState.startToEnd;
		viewLayoutParams.startToStart = this.layoutParamsState.startToStart;
		viewLayoutParams.endToStart = this.layoutParamsState.endToStart;
		viewLayoutParams.endToEnd = this.layoutParamsState.endToEnd;
		viewLayoutParams.leftMargin = this.layoutParamsState.leftMargin;
		viewLayoutParams.rightMargin = this.layoutParamsState.rightMargin;
		viewLayoutParams.topMargin = this.layoutParamsState.topMargin;
		viewLayoutParams.bottomMargin = this.layoutParamsState.bottomMargin;
		// Only the start, end, top and bottom gone margins are transferred; the target's goneLeft,
		// goneRight and goneBaseline values are left as they were.
		viewLayoutParams.goneStartMargin = this.layoutParamsState.goneStartMargin;
		viewLayoutParams.goneEndMargin = this.layoutParamsState.goneEndMargin;
		viewLayoutParams.goneTopMargin = this.layoutParamsState.goneTopMargin;
		viewLayoutParams.goneBottomMargin = this.layoutParamsState.goneBottomMargin;
		viewLayoutParams.horizontalBias = this.layoutParamsState.horizontalBias;
		viewLayoutParams.verticalBias = this.layoutParamsState.verticalBias;
		viewLayoutParams.circleConstraint = this.layoutParamsState.circleConstraint;
		viewLayoutParams.circleRadius = this.layoutParamsState.circleRadius;
		viewLayoutParams.circleAngle = this.layoutParamsState.circleAngle;
		viewLayoutParams.dimensionRatio = this.layoutParamsState.dimensionRatio;
		viewLayoutParams.editorAbsoluteX = this.layoutParamsState.editorAbsoluteX;
		viewLayoutParams.editorAbsoluteY = this.layoutParamsState.editorAbsoluteY;
		viewLayoutParams.verticalWeight = this.layoutParamsState.verticalWeight;
		viewLayoutParams.horizontalWeight = this.layoutParamsState.horizontalWeight;
		viewLayoutParams.verticalChainStyle = this.layoutParamsState.verticalChainStyle;
		viewLayoutParams.horizontalChainStyle = this.layoutParamsState.horizontalChainStyle;
		viewLayoutParams.constrainedWidth = this.layoutParamsState.constrainedWidth;
		viewLayoutParams.constrainedHeight = this.layoutParamsState.constrainedHeight;
		// The size limits go to fields with matchConstraint names, for example widthDefault to
		// matchConstraintDefaultWidth and widthMax to matchConstraintMaxWidth.
		viewLayoutParams.matchConstraintDefaultWidth = this.layoutParamsState.widthDefault;
		viewLayoutParams.matchConstraintDefaultHeight = this.layoutParamsState.heightDefault;
		viewLayoutParams.matchConstraintMaxWidth = this.layoutParamsState.widthMax;
		viewLayoutParams.matchConstraintMaxHeight = this.layoutParamsState.heightMax;
		viewLayoutParams.matchConstraintMinWidth = this.layoutParamsState.widthMin;
		viewLayoutParams.matchConstraintMinHeight = this.layoutParamsState.heightMin;
		viewLayoutParams.matchConstraintPercentWidth = this.layoutParamsState.widthPercent;
		viewLayoutParams.matchConstraintPercentHeight = this.layoutParamsState.heightPercent;
		viewLayoutParams.orientation = this.layoutParamsState.orientation;
		viewLayoutParams.guidePercent = this.layoutParamsState.guidePercent;
		viewLayoutParams.guideBegin = this.layoutParamsState.guideBegin;
		viewLayoutParams.guideEnd = this.layoutParamsState.guideEnd;
		viewLayoutParams.width = width;
		viewLayoutParams.height = height;
		String content = this.layoutParamsState.constraintTag;
		// A null tag leaves the target's current constraintTag in place instead of clearing it.
		if (content != null) viewLayoutParams.constraintTag = content;

		viewLayoutParams.wrapBehaviorInParent = this.layoutParamsState.wrapBehavior;
		// Start and end margins go through setters rather than fields, after leftMargin and
		// rightMargin have already been written.
		viewLayoutParams.setMarginStart(this.layoutParamsState.startMargin);
		viewLayoutParams.setMarginEnd(this.layoutParamsState.endMargin);
		// Runs last so it sees every field written above; calling it earlier would validate a
		// half-updated target.
		viewLayoutParams.validate();

	}

	/**
	 * Primitive fields of the copy are independent and referenceIds gets its own array.
	 * dimensionRatio, constraintTag and referenceIdString are assigned by reference, so the copy
	 * shares those objects.
	 */
	@Override
	public final Object clone() {
		ConstraintSetState clone = new ConstraintSetState();

		LayoutConstraints cloneParams = clone.layoutParamsState;

		cloneParams.isGuideline = this.layoutParamsState.isGuideline;

		cloneParams.width = this.layoutParamsState.width;
		cloneParams.height = this.layoutParamsState.height;
		cloneParams.guideBegin = this.layoutParamsState.guideBegin;
		cloneParams.guideEnd = this.layoutParamsState.guideEnd;
		cloneParams.guidePercent = this.layoutParamsState.guidePercent;
		cloneParams.leftToLeft = this.layoutParamsState.leftToLeft;
		cloneParams.leftToRight = this.layoutParamsState.leftToRight;
		cloneParams.rightToLeft = this.layoutParamsState.rightToLeft;
		cloneParams.rightToRight = this.layoutParamsState.rightToRight;
		cloneParams.topToTop = this.layoutParamsState.topToTop;
		cloneParams.topToBottom = this.layoutParamsState.topToBottom;
		cloneParams.bottomToTop = this.layoutParamsState.bottomToTop;
		cloneParams.bottomToBottom = this.layoutParamsState.bottomToBottom;
		cloneParams.baselineToBaseline = this.layoutParamsState.baselineToBaseline;
		cloneParams.baselineToTop = this.layoutParamsState.baselineToTop;
		cloneParams.baselineToBottom = this.layoutParamsState.baselineToBottom;
		cloneParams.startToEnd = this.layoutParamsState.startToEnd;
		cloneParams.startToStart = this.layoutParamsState.startToStart;
		cloneParams.endToStart = this.layoutParamsState.endToStart;
		cloneParams.endToEnd = this.layoutParamsState.endToEnd;
		cloneParams.horizontalBias = this.layoutParamsState.horizontalBias;
		cloneParams.verticalBias = this.layoutParamsState.verticalBias;

		cloneParams.dimensionRatio = this.layoutParamsState.dimensionRatio;
		cloneParams.circleConstraint = this.layoutParamsState.circleConstraint;
		cloneParams.circleRadius = this.layoutParamsState.circleRadius;

		cloneParams.circleAngle = this.layoutParamsState.circleAngle;
		cloneParams.editorAbsoluteX = this.layoutParamsState.editorAbsoluteX;
		cloneParams.editorAbsoluteY = this.layoutParamsState.editorAbsoluteY;
		cloneParams.orientation = this.layoutParamsState.orientation;
		cloneParams.leftMargin = this.layoutParamsState.leftMargin;
		cloneParams.rightMargin = this.layoutParamsState.rightMargin;
		cloneParams.topMargin = this.layoutParamsState.topMargin;
		cloneParams.bottomMargin = this.layoutParamsState.bottomMargin;
		cloneParams.endMargin = this.layoutParamsState.endMargin;
		cloneParams.startMargin = this.layoutParamsState.startMargin;

		cloneParams.baselineMargin = this.layoutParamsState.baselineMargin;
		cloneParams.goneLeftMargin = this.layoutParamsState.goneLeftMargin;
		cloneParams.goneTopMargin = this.layoutParamsState.goneTopMargin;
		cloneParams.goneRightMargin = this.layoutParamsState.goneRightMargin;
		cloneParams.goneBottomMargin = this.layoutParamsState.goneBottomMargin;
		cloneParams.goneEndMargin = this.layoutParamsState.goneEndMargin;
		cloneParams.goneStartMargin = this.layoutParamsState.goneStartMargin;
		cloneParams.goneBaselineMargin = this.layoutParamsState.goneBaselineMargin;
		cloneParams.verticalWeight = this.layoutParamsState.verticalWeight;
		cloneParams.horizontalWeight = this.layoutParamsState.horizontalWeight;
		cloneParams.horizontalChainStyle = this.layoutParamsState.horizontalChainStyle;
		cloneParams.verticalChainStyle = this.layoutParamsState.verticalChainStyle;
		cloneParams.widthDefault = this.layoutParamsState.widthDefault;
		cloneParams.heightDefault = this.layoutParamsState.heightDefault;
		cloneParams.widthMax = this.layoutParamsState.widthMax;
		cloneParams.heightMax = this.layoutParamsState.heightMax;

		cloneParams.widthMin = this.layoutParamsState.widthMin;
		cloneParams.heightMin = this.layoutParamsState.heightMin;
		cloneParams.widthPercent = this.layoutParamsState.widthPercent;
		cloneParams.heightPercent = this.layoutParamsState.heightPercent;
		cloneParams.barrierDirection = this.layoutParamsState.barrierDirection;
		cloneParams.barrierMargin = this.layoutParamsState.barrierMargin;
		cloneParams.helperType = this.layoutParamsState.helperType;
		cloneParams.constraintTag = this.layoutParamsState.constraintTag;
		// Copies the array so that later edits to one instance's ids do not show in the other, and
		// a null array stays null. Ids {3, 7} become a new array {3, 7} of length 2.
		if (this.layoutParamsState.referenceIds != null) {
			cloneParams.referenceIds = Arrays.copyOf(this.layoutParamsState.referenceIds, this.layoutParamsState.referenceIds.length);
		} else {
			cloneParams.referenceIds = null;
		}
		// Assigned directly, so both instances point at the same object.
		cloneParams.referenceIdString = this.layoutParamsState.referenceIdString;
		cloneParams.constrainedWidth = this.layoutParamsState.constrainedWidth;
		cloneParams.constrainedHeight = this.layoutParamsState.constrainedHeight;
		cloneParams.barrierAllowsGoneWidgets = this.layoutParamsState.barrierAllowsGoneWidgets;
		cloneParams.wrapBehavior = this.layoutParamsState.wrapBehavior;


		// Only four motion fields are copied. The clone's type, offset, mode, label and resourceId
		// keep the constructor values 0, NaN, -1, null and -1.
		StyleAttributes motionClone = clone.motionState;
		motionClone.color = this.motionState.color;

		motionClone.count = this.motionState.count;
		motionClone.scale = this.motionState.scale;
		motionClone.ratio = this.motionState.ratio;
		// Each attribute field that the constructor sets is also copied here.
		AttributeConfig layoutClone = clone.layoutState;
		layoutClone.type = this.layoutState.type;
		layoutClone.weight = this.layoutState.weight;
		layoutClone.ratio = this.layoutState.ratio;
		layoutClone.gravity = this.layoutState.gravity;
		// Each transform field that the constructor sets is copied, so the clone's transform
		// matches this one.
		TransformState transformClone = clone.transformState;
		transformClone.rotation = this.transformState.rotation;
		transformClone.rotationX = this.transformState.rotationX;
		transformClone.rotationY = this.transformState.rotationY;

		transformClone.scaleX = this.transformState.scaleX;
		transformClone.scaleY = this.transformState.scaleY;
		transformClone.pivotX = this.transformState.pivotX;
		transformClone.pivotY = this.transformState.pivotY;
		transformClone.pivotTarget = this.transformState.pivotTarget;
		transformClone.translationX = this.transformState.translationX;
		transformClone.translationY = this.transformState.translationY;
		transformClone.translationZ = this.transformState.translationZ;
		transformClone.applyElevation = this.transformState.applyElevation;
		transformClone.elevation = this.transformState.elevation;
		// customValues is not touched, so the returned copy holds the empty map its constructor
		// created.
		clone.viewId = this.viewId;
		// Returned as Object to match the clone signature, so callers cast it back to
		// ConstraintSetState.
		return clone;
	}


}
