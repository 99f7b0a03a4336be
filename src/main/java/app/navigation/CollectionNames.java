/*
 * Keeps database collection names in one place so every query spells them the same way; the fields
 * are not final, so any code can reassign them at runtime.
 */
package app.navigation;

public class CollectionNames {
    public static String productsCollection = "products";
    public static String authCollection = "auth";
    public static String chartOfAccountsCollection = "chart_of_ac";
    public static String incomeCoaListCollection = "income_coa_list";
    public static String expenseCoaListCollection = "expense_coa_list";
    public static String categoriesCollection = "categories";
    public static String tableCollection="table";
    public static String tablesCollection="tables";

}
