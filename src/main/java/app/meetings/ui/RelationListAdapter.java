/*
 * Shows relationships as one flat list in which each relationship's name is a header row followed
 * by its relations as item rows, and reports a tapped relation to a callback. The constructor
 * flattens the input once into items, which mixes String headers and Relation objects.
 * getItemViewType maps that mix to view type 0 or 1, onCreateViewHolder builds the matching
 * holder, and bindItem fills it in. The adapter keeps the background and text colors, copies them
 * into new holders and applies them again on each bind after setColors. Item rows carry their
 * relation as a view tag, and the click listener reads that tag.
 */
package app.meetings.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Relation;
import at.intros.api.models.Relationship;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.ui.binding.ThingRelationshipItemBinding;
import app.ui.binding.ItemThingRelationshipHeaderBinding;

import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function1;

import app.image.ImageLoader;
import app.image.ImageScale;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RelationListAdapter extends RecyclerView.Adapter<RelationListAdapter.RelationViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * backgroundColor and textColor stay 0 until setColors is called.
     */
    private int backgroundColor;

    private final Function1<? super Relation, Unit> onItemClicked;
    private int textColor;
    /**
     * Holds String headers and Relation items in display order. Nothing in this class changes it
     * after the constructor, so positions stay fixed.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    public RelationListAdapter(List<Relationship> list, Function1<? super Relation, Unit> function1) {
        Intrinsics.checkNotNullParameter(list, "relationshipsInitial");
        Intrinsics.checkNotNullParameter(function1, "onItemClicked");
        this.onItemClicked = function1;
        // Example: a relationship named Friends with relations a and b, followed by one with a
        // null name and null relations, gives ["Friends", a, b, "Other"], which is four rows with
        // view types 0, 1, 1, 0.
        for (Relationship relationship : list) {
            String name = relationship.getName();
            if (name != null) {
                this.items.add(name);
            } else {
                // A header is added even for a relationship with no relations, so an empty
                // relationship still shows its header row.
                this.items.add("Other");
            }
            List<Relation> relations = relationship.getRelations();
            if (relations != null) {
                this.items.addAll(relations);
            }
        }
    }

    public void bindItem(RelationViewHolder relationViewHolder, int i2) {
        Intrinsics.checkNotNullParameter(relationViewHolder, "holder");
        Object obj = this.items.get(i2);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");

        // The item's class picks the branch, not the holder's class. The holder check then guards
        // against a holder of the other kind.
        Object obj2 = obj instanceof Relation ? obj : null;
        Relation relation = (Relation) obj2;
        if (relation != null) {
            if (relationViewHolder instanceof RelationViewHolder.ItemViewHolder) {
                RelationViewHolder.ItemViewHolder itemViewHolder = (RelationViewHolder.ItemViewHolder) relationViewHolder;
                itemViewHolder.bind(relation);
                // These calls run after bind, so the adapter's current text color overrides the
                // color the holder copied at creation.
                ViewUtils.setTextColor(this.textColor, itemViewHolder.getBinding().nameText, itemViewHolder.getBinding().headlineText);
                ViewUtils.setImageTint(this.textColor, itemViewHolder.getBinding().icon);
                itemViewHolder.getBinding().separatorLine.setBackgroundColor(this.textColor);
                // The click listener reads this tag, so it is refreshed on every bind of a
                // recycled row.
                itemViewHolder.getBinding().getRoot().setTag(R.id.relation_tag_id, relation);
                return;
            }
            return;
        }
        Object obj3 = obj instanceof String ? obj : null;
        String str = (String) obj3;
        if (str != null) {
            Object obj4 = relationViewHolder instanceof RelationViewHolder.HeaderViewHolder ? relationViewHolder : null;
            RelationViewHolder.HeaderViewHolder headerViewHolder = (RelationViewHolder.HeaderViewHolder) obj4;
            if (headerViewHolder != null) {
                headerViewHolder.bindHeader(str);
                // Repeats the color step of bindHeader with the adapter's current colors, which
                // take the place of the holder's copies.
                headerViewHolder.binding.itemHeaderTextTv.setBackgroundColor(this.backgroundColor);
                ViewUtils.setTextColor(this.textColor, headerViewHolder.binding.itemHeaderTextTv);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i2) {
        Object obj = this.items.get(i2);
        // Strings are headers (type 0). Every other entry, including null, is an item (type 1).
        return !(obj instanceof String) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RelationViewHolder relationViewHolder, int i2) {
        bindItem(relationViewHolder, i2);
    }

    @Override
    public RelationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 0 inflates the header layout, and any other type inflates the item layout.
        if (i2 == 0) {
            ItemThingRelationshipHeaderBinding inflate = ItemThingRelationshipHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            // Holders copy the colors that are current when they are created. bindItem applies the
            // current colors again on every bind.
            return new RelationViewHolder.HeaderViewHolder(inflate, this.textColor, this.backgroundColor);
        } else {
            ThingRelationshipItemBinding inflate2 = ThingRelationshipItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
            // Item holders get the shared click callback but no background color.
            return new RelationViewHolder.ItemViewHolder(inflate2, this.textColor, this.onItemClicked);
        }
    }

    public final void setColors(int i2, int i3) {
        this.backgroundColor = i2;
        this.textColor = i3;
        // Rebinds all rows so the new colors reach existing holders through bindItem. Holders
        // created before this call keep their old copies in their own fields.
        notifyDataSetChanged();
    }

    /**
     * Base class for the two row holders. Both subclasses call the constructor that takes a
     * marker.
     */
    public static abstract class RelationViewHolder extends RecyclerView.ViewHolder {

        public static final class HeaderViewHolder extends RelationViewHolder {
            /**
             * Color copies taken at creation. bindHeader applies them, and bindItem then
             * overwrites them with the adapter's current values.
             */
            private final int backgroundColor;
            private final ItemThingRelationshipHeaderBinding binding;
            private final int textColor;

            public HeaderViewHolder(ItemThingRelationshipHeaderBinding itemThingRelationshipHeaderBinding, int i2, int i3) {
                super(itemThingRelationshipHeaderBinding.getRoot(), null);
                Intrinsics.checkNotNullParameter(itemThingRelationshipHeaderBinding, "binding");
                binding = itemThingRelationshipHeaderBinding;
                this.textColor = i2;
                this.backgroundColor = i3;
            }

            public final void bindHeader(String str) {
                Intrinsics.checkNotNullParameter(str, "header");
                binding.itemHeaderTextTv.setText(str);
                binding.itemHeaderTextTv.setBackgroundColor(this.backgroundColor);
                ViewUtils.setTextColor(this.textColor, binding.itemHeaderTextTv);
            }

            /**
             * Two header holders are equal when their bindings compare equal and both colors
             * match. hashCode combines the same three fields, so the two stay consistent.
             */
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof HeaderViewHolder)) {
                    return false;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) obj;
                return Intrinsics.areEqual(binding, headerViewHolder.binding) && this.textColor == headerViewHolder.textColor && this.backgroundColor == headerViewHolder.backgroundColor;
            }

            public int hashCode() {
                return (((binding.hashCode() * 31) + Integer.hashCode(this.textColor)) * 31) + Integer.hashCode(this.backgroundColor);
            }

            public String toString() {
                ItemThingRelationshipHeaderBinding itemThingRelationshipHeaderBinding = this.binding;
                int i2 = this.textColor;
                int i3 = this.backgroundColor;
                return "HeaderViewHolder(binding=" + itemThingRelationshipHeaderBinding + ", textColor=" + i2 + ", backgroundColor=" + i3 + ")";
            }
        }

        public static final class ItemViewHolder extends RelationViewHolder {
            private final ThingRelationshipItemBinding binding;
            private final Function1<? super Relation, Unit> onItemClicked;
            private final int textColor;

            public ItemViewHolder(ThingRelationshipItemBinding thingRelationshipItemBinding, int i2, Function1<? super Relation, Unit> function1) {
                super(thingRelationshipItemBinding.getRoot(), null);
                Intrinsics.checkNotNullParameter(thingRelationshipItemBinding, "binding");
                Intrinsics.checkNotNullParameter(function1, "onItemClicked");
                binding = thingRelationshipItemBinding;
                this.textColor = i2;
                this.onItemClicked = function1;
                // The listener is attached once per holder and finds the relation through the root
                // view's tag, so it follows whichever relation was bound last.
                thingRelationshipItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RelationListAdapter.RelationViewHolder.ItemViewHolder.onRootClicked(RelationListAdapter.RelationViewHolder.ItemViewHolder.this, view);
                    }
                });
            }

            private static final void onRootClicked(ItemViewHolder itemViewHolder, View view) {
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Object tag = view.getTag(R.id.relation_tag_id);
                // A tap on a row whose tag is absent or not a Relation is ignored.
                Relation relation = (Relation) (!(tag instanceof Relation) ? null : tag);
                if (relation != null) {
                    itemViewHolder.onItemClicked.invoke(relation);
                }
            }

            /**
             * Applies the text color copied at creation to the names, the icon tint and the
             * separator.
             */
            private final ThingRelationshipItemBinding applyColors() {
                ThingRelationshipItemBinding binding = getBinding();
                int i2 = this.textColor;
                ViewUtils.setTextColor(i2, binding.nameText, binding.headlineText);
                ViewUtils.setImageTint(i2, binding.icon);
                binding.separatorLine.setBackgroundColor(i2);
                return binding;
            }

            public final ThingRelationshipItemBinding getBinding() {
                return this.binding;
            }

            /**
             * A null relation hides the whole row and returns Unit. Otherwise the binding is
             * returned. The separator and headline are shown or hidden again on every bind.
             */
            public Object bind(Relation relation) {
                Unit unit;
                if (relation != null) {
                    ThingRelationshipItemBinding binding = getBinding();
                    String pictureUrl = relation.getPictureUrl();
                    if (pictureUrl != null) {
                        ImageLoader.loadUrl(binding.representIcon, pictureUrl, ImageScale.ROUND_CORNERS_BIG, true);
                    }
                    // With no attached adapter the separator stays visible. The check counts the
                    // whole list, so the last relation of a group that is followed by a header
                    // keeps its separator.
                    RecyclerView.Adapter bindingAdapter = getBindingAdapter();
                    // The last item of the list has no separator
                    binding.separatorLine.setVisibility(bindingAdapter != null && getBindingAdapterPosition() + 1 == bindingAdapter.getItemCount() ? View.GONE : View.VISIBLE);
                    binding.nameText.setText(relation.getName());
                    String headline = relation.getHeadline();
                    // A null or whitespace-only headline hides the headline view. relation is
                    // cleared here only to pick that branch and is not read again afterwards.
                    if (headline == null || StringsKt.isBlank(headline)) {
                        relation = null;
                    }
                    if (relation != null) {
                        binding.headlineText.setText(relation.getHeadline());
                        binding.headlineText.setVisibility(View.VISIBLE);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        binding.headlineText.setVisibility(View.GONE);
                    }
                    // Colors are applied after text and visibility. bindItem ignores the returned
                    // binding.
                    return applyColors();
                }
                // bindItem does not reach this branch, because it passes only non-null relations.
                getBinding().getRoot().setVisibility(View.GONE);
                return Unit.INSTANCE;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ItemViewHolder)) {
                    return false;
                }
                ItemViewHolder itemViewHolder = (ItemViewHolder) obj;
                // Two item holders are equal when their bindings and callbacks compare equal and
                // their text colors match. hashCode mixes the same fields.
                return Intrinsics.areEqual(binding, itemViewHolder.binding) && this.textColor == itemViewHolder.textColor && Intrinsics.areEqual(this.onItemClicked, itemViewHolder.onItemClicked);
            }

            public int hashCode() {
                return (((binding.hashCode() * 31) + Integer.hashCode(this.textColor)) * 31) + this.onItemClicked.hashCode();
            }

            public String toString() {
                ThingRelationshipItemBinding thingRelationshipItemBinding = this.binding;
                int i2 = this.textColor;
                Function1 function1 = this.onItemClicked;
                return "ItemViewHolder(binding=" + thingRelationshipItemBinding + ", textColor=" + i2 + ", onItemClicked=" + function1 + ")";
            }
        }

        private RelationViewHolder(View view) {
            super(view);
        }

        public RelationViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            this(view);
        }
    }

    public static final class Companion {
        /**
         * Has no members and holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
