/*
 * Exercises product entry, the product list, the inventory view and categories under Robolectric,
 * for the offline shop (pack 1, checked by SQL rows) and the online one (pack 2, checked through
 * the "products" document). One MainActivity is kept in the main field: dashboard starts it on the
 * first call, and follow replaces it when a save restarts it. Screens are reached from the
 * dashboard tiles, filled through their input layouts and dropdowns, and submitted. After each
 * submit, the toasts, the field errors and the stored products and categories are compared with
 * the expected values.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.seller.inventory.InventoryViewFrag;
import com.brarenix.restaurant.seller.products.add.AddOfflineProductFrag;
import com.brarenix.restaurant.seller.products.add.OnlineAddEditProductFrag;
import com.brarenix.restaurant.seller.products.categories.AddCategoryFrag;
import com.brarenix.restaurant.seller.products.categories.ViewEditCategoryFrag;
import com.brarenix.restaurant.seller.products.viewedit.ViewEditProductsFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;
import app.prefs.DayBalancePrefs;

/** Jobs 31-37: products, the product list, inventory and categories. */
public class ProductJobsTest extends AppTest {

    /**
     * Stays null until the first dashboard call; JUnit makes a new instance for each test, so
     * every test starts its own shop.
     */
    private MainActivity main;

    private View dashboard(int pack) {
        // The pack is used only when the activity is first made; later calls ignore it and reuse
        // the running shop.
        if (main == null) main = startShop(pack);
        // Selecting item 1 of the bottom navigation on each call brings back the dashboard after a
        // test has moved to another screen.
        MainActivity.bottomNavigation.setCurrentItem(1);
        return screen(main).getView();
    }

    /** Follows the MainActivity restart a screen asked for (from=...). */
    private View follow() {
        // Later screen(main) calls have to read the restarted activity, so the field is replaced,
        // not just read.
        main = next(main, MainActivity.class);
        return screen(main).getView();
    }


    /**
     * Passing false to setText sets the dropdown text without running the adapter's filter, so no
     * suggestion list is shown.
     */
    private static void choose(View root, int id, String text) {
        ((AutoCompleteTextView) root.findViewById(id)).setText(text, false);
    }

    private static List<String> names(ListView list, int textId) {
        String[] out = new String[list.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) {
            // Each row is built with a null convert view, so every position gets its own freshly
            // inflated view to read the text from.
            out[i] = ((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(textId))
                    .getText().toString();
        }
        return Arrays.asList(out);
    }

    /**
     * Fills the five product fields in a fixed order: name, opening quantity, buying price,
     * selling price, then the unit chosen from its dropdown.
     */
    private static void fillProduct(View form, String name, String qty, String buy, String sell, String unit) {
        til(form, R.id.prodNameTil, name);
        til(form, R.id.openingQntyTil, qty);
        til(form, R.id.productBuyingPriceTil, buy);
        til(form, R.id.productSellingPriceTil, sell);
        choose(form, R.id.filled_exposed_dropdown, unit);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String collection, String field) {
        return (List<Map<String, Object>>) doc(collection).get(field);
    }

    /**
     * Stored numbers are compared as doubles whatever their boxed type, so a stored 2 equals 2.0.
     */
    private static double num(Object o) {
        return ((Number) o).doubleValue();
    }

    /**
     * Seeds the online document directly: Rice and Oil (stock shown later as 10.0 Kg and 5.0
     * Piece), both in category 1, Food.
     */
    private void onlineProducts() {
        Map<String, Object> doc = new HashMap<>();
        // The counters match the seeded entries, so a new category here gets the next id after 1.
        doc.put("last_product_id", 2);
        doc.put("last_cat_id", 1);
        doc.put("products", Arrays.asList(new OnlineProductModel(1, "", 1, "Rice", "Kg", 50, 60, 1.0, 10, 1),
                new OnlineProductModel(2, "", 2, "Oil", "Piece", 100, 120, 1.0, 5, 1)));
        Map<String, Object> food = new HashMap<>();
        food.put("id", 1);
        food.put("name", "Food");
        doc.put("categories", Arrays.asList(food));
        // The document is keyed by the shop's mobile field, the same document that list() and
        // doc() read back.
        FirebaseFirestore.getInstance().collection("products").document(mobile).set(doc);
    }

    /** Reports tile, then the "Inventory" item of the reports menu. */
    private View inventory() {
        click(dashboard(1), R.id.reportsProductsLin); // the shop is logged in already
        RecyclerView menu = screen(main).getView().findViewById(R.id.allReportsRv);
        // Position 1 of the reports menu is the Inventory item; the click is followed by idle() so
        // the stock list has loaded.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(screen(main) instanceof InventoryViewFrag);
        return screen(main).getView();
    }

    // Jobs 31, 33, 35 offline: two products, a duplicate refused, then the product list and the inventory show both
    @Test
    public void addProductsOffline() {
        click(dashboard(1), R.id.addProductsLin);
        assertTrue(screen(main) instanceof AddOfflineProductFrag);
        View form = screen(main).getView();
        // The code field starts at 1 and shows 2 once the first product is saved, so the code
        // offered rises with each product added.
        assertEquals("1", ((TextInputLayout) form.findViewById(R.id.prodCodeTil)).getEditText().getText().toString());
        fillProduct(form, "Rice", "10", "50", "60", "Kg");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.produce_success_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextInputLayout) form.findViewById(R.id.prodCodeTil)).getEditText().getText().toString());
        fillProduct(form, "Oil", "5", "100", "120", "Piece");
        click(form, R.id.addMoreProductSubmitBtn);
        fillProduct(form, "Rice", "1", "1", "1", "Kg");
        click(form, R.id.addMoreProductSubmitBtn);
        // The second Rice is refused even though every other value differs, and the SQL check
        // shows only two rows with the first Rice's values.
        assertTrue(ShadowToast.showedToast("That product already exist!!!"));
        assertEquals(List.of(List.of("Rice", "1", "10", "50", "60", "Kg"), List.of("Oil", "2", "5", "100", "120", "Piece")),
                rows("SELECT product_name, product_code, opening_quantity, product_buy_price, product_sell_price,"
                        + " unit_type FROM product_table"));

        click(dashboard(1), R.id.viewProductsLin);
        assertTrue(screen(main) instanceof ViewEditProductsFrag);
        assertEquals(List.of("Rice", "Oil"), names(screen(main).getView().findViewById(R.id.inventoryLv), R.id.sample_prod_name));
        ListView stock = inventory().findViewById(R.id.inventoryLv);
        // The stock column shows the opening quantity as a decimal followed by the unit.
        assertEquals(List.of("10.0 Kg", "5.0 Piece"), names(stock, R.id.sample_stock));
    }

    // Job 31: an empty field is refused
    @Test
    public void addProductOfflineEmptyNameRefused() {
        click(dashboard(1), R.id.addProductsLin);
        View form = screen(main).getView();
        // Only the name is blank, so the error is expected on the name field alone.
        fillProduct(form, "", "10", "50", "60", "Kg");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.add_product_error_txt),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.prodNameTil)).getError()));
        // a code that is no whole number, or a lone '.' for a price, is refused as an empty field is
        fillProduct(form, "Rice", "10", "50", "60", "Kg");
        // The other fields are valid now, so the error can only come from the code.
        til(form, R.id.prodCodeTil, "12a");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.add_product_error_txt),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.prodCodeTil)).getError()));
        til(form, R.id.prodCodeTil, "7");
        // The code is valid again, so the only field left to fail is the lone '.' price.
        til(form, R.id.productSellingPriceTil, ".");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.add_product_error_txt),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.productSellingPriceTil)).getError()));
        // None of the three refused submits stored a product.
        assertTrue(rows("SELECT * FROM product_table").isEmpty());
    }

    // Job 32: a first product with a camera photo and a new category, then a second one in that category
    @Test
    public void addProductsOnlineWithPhoto() {
        // The camera permission is granted first, so the image button starts the camera activity
        // the next line reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(dashboard(2), R.id.addProductsLin);
        assertTrue(screen(main) instanceof OnlineAddEditProductFrag);
        View form = screen(main).getView();
        click(form, R.id.prodImgBtn);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // An 8x8 bitmap under the "data" extra stands for the camera's result.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, photo);
        fillProduct(form, "Tea", "20", "5", "10", "Piece");
        choose(form, R.id.category_dropdown, "Drinks");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.produce_success_toast), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> products = list("products", "products");
        assertEquals(1, products.size());
        assertEquals("Tea", products.get(0).get("productName"));
        // The photo is stored as a local file URL in the product's img field.
        assertTrue(String.valueOf(products.get(0).get("img")).startsWith("file:"));
        // "Drinks" did not exist before, so the save also creates it as the first category.
        assertEquals("Drinks", list("products", "categories").get(0).get("name"));

        // The save restarted the main activity, so the new form comes from the restarted one.
        form = follow();
        assertTrue(screen(main) instanceof OnlineAddEditProductFrag);
        fillProduct(form, "Coffee", "8", "20", "30", "Piece");
        AutoCompleteTextView category = form.findViewById(R.id.category_dropdown);
        category.setText("Drinks", false);
        // Firing the dropdown's item listener for position 0 stands for choosing the existing
        // "Drinks", rather than typing a new name.
        category.getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(form, R.id.addMoreProductSubmitBtn);
        products = list("products", "products");
        assertEquals(2, products.size());
        // The second product gets product_id 2 and advances last_product_id to 2.
        assertEquals(2.0, num(doc("products").get("last_product_id")), 0);
        assertEquals(2.0, num(products.get(1).get("product_id")), 0);
        // Both products share one cat_id, and the category list still has one entry.
        assertEquals(num(products.get(0).get("cat_id")), num(products.get(1).get("cat_id")), 0);
        assertEquals(1, list("products", "categories").size());
    }

    // Job 32: a code that is no whole number is refused; a photo upload that fails shows the form again
    @Test
    public void addProductOnlineBadCodeOrFailedUpload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(dashboard(2), R.id.addProductsLin);
        View form = screen(main).getView();
        fillProduct(form, "Tea", "20", "5", "10", "Piece");
        choose(form, R.id.category_dropdown, "Drinks");
        // Eleven digits is more than Integer.MAX_VALUE (2147483647); the field gets the error and
        // nothing is written.
        til(form, R.id.prodCodeTil, "99999999999");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.add_product_error_txt),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.prodCodeTil)).getError()));
        assertFalse(doc("products").exists());

        til(form, R.id.prodCodeTil, "1");
        click(form, R.id.prodImgBtn);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        new java.io.File(ctx.getFilesDir(), "firebase-storage").createNewFile(); // no folder can be made there
        // The upload cannot store the photo, so the product save does not go ahead.
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.faild_to_add_product), ShadowToast.getTextOfLatestToast());
        // The form comes back and the loading view is hidden, so the user can submit again; the
        // document still does not exist.
        assertEquals(View.VISIBLE, form.findViewById(R.id.scrollId).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.loadingView).getVisibility());
        assertFalse(doc("products").exists());
    }

    // Jobs 33, 34, 35 online: the list, an edit into a newly typed category (slip 9), the inventory
    @Test
    public void editProductOnline() {
        onlineProducts();
        click(dashboard(2), R.id.viewProductsLin);
        ListView list = screen(main).getView().findViewById(R.id.inventoryLv);
        assertEquals(List.of("Rice", "Oil"), names(list, R.id.sample_prod_name));
        list.getAdapter().getView(1, null, list).findViewById(R.id.editIv).performClick();
        View form = screen(main).getView();
        assertTrue(screen(main) instanceof OnlineAddEditProductFrag);
        // The opening quantity field is hidden when editing, so stock cannot be changed from this
        // form.
        assertEquals(View.GONE, form.findViewById(R.id.openingQntyTil).getVisibility());
        assertEquals("Oil", ((TextInputLayout) form.findViewById(R.id.prodNameTil)).getEditText().getText().toString());
        assertEquals("2", ((TextInputLayout) form.findViewById(R.id.prodCodeTil)).getEditText().getText().toString());
        til(form, R.id.productSellingPriceTil, "130");
        // "Cooking" is typed as a new name, not picked from the list.
        choose(form, R.id.category_dropdown, "Cooking");
        click(form, R.id.addMoreProductSubmitBtn);
        assertTrue(ShadowToast.showedToast("Updated !"));
        List<Map<String, Object>> products = list("products", "products");
        assertEquals(2, products.size());
        Map<String, Object> oil = products.get(1);
        assertEquals("Oil", oil.get("productName"));
        // Only the selling price changed; the name and the code 2 keep their stored values.
        assertEquals(130.0, num(oil.get("productSellPrice")), 0);
        assertEquals(2.0, num(oil.get("product_code")), 0);
        List<Map<String, Object>> categories = list("products", "categories");
        // The new category is added after Food, and its id is written both to the edited product's
        // cat_id and to last_cat_id.
        assertEquals(2, categories.size());
        assertEquals("Cooking", categories.get(1).get("name"));
        assertEquals(num(categories.get(1).get("id")), num(oil.get("cat_id")), 0);
        assertEquals(num(categories.get(1).get("id")), num(doc("products").get("last_cat_id")), 0);

        ListView stock = inventory().findViewById(R.id.inventoryLv);
        // The inventory still shows 10.0 Kg and 5.0 Piece, since the edit left quantities as they
        // were.
        assertEquals(List.of("10.0 Kg", "5.0 Piece"), names(stock, R.id.sample_stock));
    }

    // Job 34: an edit that keeps the category replaces the product entry only
    @Test
    public void editProductSameCategoryOnline() {
        onlineProducts();
        click(dashboard(2), R.id.viewProductsLin);
        ListView list = screen(main).getView().findViewById(R.id.inventoryLv);
        list.getAdapter().getView(0, null, list).findViewById(R.id.editIv).performClick();
        View form = screen(main).getView();
        // The edit form shows the product's existing category, Food, in the dropdown.
        assertEquals("Food", text(form, R.id.category_dropdown));
        til(form, R.id.productBuyingPriceTil, "55");
        click(form, R.id.addMoreProductSubmitBtn);
        List<Map<String, Object>> products = list("products", "products");
        // The edited Rice moves to the end of the list, after Oil, with its new buying price 55
        // and its cat_id 1 kept.
        assertEquals(List.of("Oil", "Rice"), List.of(products.get(0).get("productName"), products.get(1).get("productName")));
        assertEquals(55.0, num(products.get(1).get("productBuyPrice")), 0);
        assertEquals(1.0, num(products.get(1).get("cat_id")), 0);
        assertEquals(1, list("products", "categories").size());
        // an edit adds no product: the code offered to the next new product stays, one screen follows
        assertEquals(1, DayBalancePrefs.getProductCode(ctx));
        assertEquals(1, mainStarts(main));
    }

    // Job 36: first and second category, a duplicate and an empty name refused
    @Test
    public void addCategories() {
        click(dashboard(2), R.id.categoriesProdLin);
        click(screen(main).getView(), R.id.ll_add_chart);
        View form = screen(main).getView();
        assertTrue(screen(main) instanceof AddCategoryFrag);
        // The name is left empty, so the error appears and no products document is created.
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.add_product_error_txt),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.coaNameTil)).getError()));
        assertFalse(doc("products").exists());
        til(form, R.id.coaNameTil, "Food");
        click(form, R.id.addMoreProductSubmitBtn);
        // The first category has its own toast and restarts the main activity, which follow() then
        // picks up.
        assertEquals("Added your first category !", ShadowToast.getTextOfLatestToast());
        form = follow();
        assertTrue(screen(main) instanceof AddCategoryFrag);
        til(form, R.id.coaNameTil, "Food");
        click(form, R.id.addMoreProductSubmitBtn);
        // The name check finds the "Food" saved before the restart.
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        til(form, R.id.coaNameTil, "Drinks");
        click(form, R.id.addMoreProductSubmitBtn);
        assertEquals("Added new category !", ShadowToast.getTextOfLatestToast());
        // Drinks gets id 2, which is also written to last_cat_id.
        assertEquals(2.0, num(doc("products").get("last_cat_id")), 0);
        List<Map<String, Object>> categories = list("products", "categories");
        assertEquals(2, categories.size());
        assertEquals("Drinks", categories.get(1).get("name"));
        assertEquals(2.0, num(categories.get(1).get("id")), 0);
    }

    // Job 36: a category added after the screen's view was made again (back from another screen)
    @Test
    public void addCategoryAfterItsViewIsRecreated() {
        onlineProducts();
        click(dashboard(2), R.id.categoriesProdLin);
        click(screen(main).getView(), R.id.ll_add_chart);
        androidx.fragment.app.Fragment add = screen(main);
        // Detaching and then attaching with commitNow destroys and remakes the fragment's view
        // while the same fragment instance stays; idle() lets its data load again.
        main.getSupportFragmentManager().beginTransaction().detach(add).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(add).commitNow();
        idle();
        // add.getView() is read again here because the view from before the detach has been
        // replaced.
        til(add.getView(), R.id.coaNameTil, "Drinks");
        click(add.getView(), R.id.addMoreProductSubmitBtn);
        assertEquals("Added new category !", ShadowToast.getTextOfLatestToast());
        // The seeded Food plus Drinks make two categories.
        assertEquals(2, list("products", "categories").size());
    }

    // Job 37: the category list and a rename
    @Test
    public void renameCategory() {
        onlineProducts();
        click(dashboard(2), R.id.categoriesProdLin);
        click(screen(main).getView(), R.id.ll_view_chart);
        assertTrue(screen(main) instanceof ViewEditCategoryFrag);
        ListView list = screen(main).getView().findViewById(R.id.incomeCoaLv);
        assertEquals(List.of("Food"), names(list, R.id.sampleCoaNameTv));
        // The edit icon of row 0 opens the rename dialog read on the next line.
        list.getAdapter().getView(0, null, list).findViewById(R.id.sample_coa_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.editCoaDlgTil)).getEditText().setText("Meals");
        dialog.findViewById(R.id.submitCoaDlgBtn).performClick();
        assertEquals("Category renamed !", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> categories = list("products", "categories");
        assertEquals(1, categories.size());
        assertEquals("Meals", categories.get(0).get("name"));
        // A rename keeps the category's id 1 and adds no entry.
        assertEquals(1.0, num(categories.get(0).get("id")), 0);
        // The rename also restarts the main activity; the rebuilt list shows the new name.
        View again = follow();
        assertTrue(screen(main) instanceof ViewEditCategoryFrag);
        assertEquals(List.of("Meals"), names(again.findViewById(R.id.incomeCoaLv), R.id.sampleCoaNameTv));
    }
}
