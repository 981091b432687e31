/*
 * Holds a category's id and name as an immutable value that Gson maps through the category_id and
 * category_name keys. Both getter pairs return the same two fields, and equals, hashCode and
 * toString are all built from both of them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class Category {
    @SerializedName("category_id")
    private final String categoryId;

    @SerializedName("category_name")
    private final String categoryName;

    /**
     * Both arguments must be non-null: getClass() throws NullPointerException on null before any
     * field is set, and hashCode depends on that because it calls hashCode on both fields without
     * checking.
     */
    public Category(String str, String str2) {
        str.getClass();
        str2.getClass();
        this.categoryId = str;
        this.categoryName = str2;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    // Short forms used by the catalogue repository.
    public final String categoryId() {
        return this.categoryId;
    }

    public final String categoryName() {
        return this.categoryName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (!Checks.areEqual(this.categoryId, category.categoryId)) {
            return false;
        }
        if (!Checks.areEqual(this.categoryName, category.categoryName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the id's hash plus the name's hash, so it uses the same two fields
        // that equals compares.
        return this.categoryName.hashCode() + (this.categoryId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Category(categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ")";
    }
}
