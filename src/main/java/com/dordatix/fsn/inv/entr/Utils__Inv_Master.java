/*
 * Keeps the combo boxes of an inventory master form in step with group, category, brand, tax and
 * unit data loaded from the database. The group, category, brand and tax boxes hold KeyValue
 * entries built in order from parallel lists, so a selected index maps straight back to a list
 * element. Brand indexes are offset by one for the leading N/A entry. The boxes are handed over
 * first through setCBox, setUnits and setBrands. loadGroupNCategory must run before LoadGroups,
 * LoadCategories or the getters, which read the lists it fills.
 */
package com.dordatix.fsn.inv.entr;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;

import px.accounts.v3.db.tax.TaxList;
import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.category.CategoryList;
import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvUnits;
import px.dordatix.db.models.xtra.SundryMaster;
import px.dordatix.ui.inv.master.entr.Inv__Masters;

import uistyle.dialog.ui.InfoLayer;

public class Utils__Inv_Master {

    boolean editMode = false;
    ArrayList<InvCategory> groupList, categoryList;
    ArrayList<SundryMaster> brandList;
    ArrayList<Statutory> taxList;
    InvCategory invGroup;
    InfoLayer duplicateItem;
    Inv__Masters invMasters;
    JInternalFrame frame;
    JComboBox boxItemType, boxGroup, boxCategory, boxTax, boxUnit, boxBrand;

    public Utils__Inv_Master(JInternalFrame frame, Inv__Masters invMasters) {
        this.frame = frame;
        this.invMasters = invMasters;
    }

    public void setCBox(JComboBox boxItemType, JComboBox boxGroup, JComboBox boxCategory) {
        this.boxItemType = boxItemType;
        this.boxGroup = boxGroup;
        this.boxCategory = boxCategory;
    }

    public void setCBox(JComboBox boxTax) {
        this.boxTax = boxTax;
    }

    /**
     * Appends to boxItemType without clearing it first.
     */
    public void loadItemsTypes() {

        for (String str : InvCategory.SupplyTypes.listOfTypes) {
            boxItemType.addItem(str);
        }

    }

    public void setUnits(JComboBox boxUnit) {
        this.boxUnit = boxUnit;
        for (InvUnits unit : UnitLoader.getInvUnits()) {
            boxUnit.addItem(unit.getUnit());
        }

        // Preselects "NOS" when a unit by that name has been added to the box.
        boxUnit.setSelectedItem("NOS");
    }

    public void setBrands(JComboBox boxBrand) {
        this.boxBrand = boxBrand;
    }

    /**
     * Fills only the lists; the boxes are left untouched until LoadGroups copies the lists into
     * them.
     */
    public void loadGroupNCategory() {
        groupList = new CategoryList().loadGroup().getList();
        categoryList = new CategoryList().loadCategory().getList();

    }

    /**
     * Both boxes are cleared before refilling, so repeated calls do not duplicate entries, and box
     * index i stays equal to list index i.
     */
    public void LoadGroups() {

        if (boxGroup.getItemCount() > 0) {
            boxGroup.removeAllItems();

        }

        if (boxCategory.getItemCount() > 0) {
            boxCategory.removeAllItems();
        }

        for (InvCategory item : groupList) {
            boxGroup.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }

        for (InvCategory item : categoryList) {
            boxCategory.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }

    }

    public void loadBrands() {
        brandList = new SundryMasterLoader().getByType("ITEM_BRAND");
        if (boxBrand.getItemCount() > 0) {
            boxBrand.removeAllItems();

        }

        // The N/A entry with key 1 always comes first, so box index equals brandList index plus 1,
        // which getSelectedBrand relies on.
        boxBrand.addItem(new KeyValue(1, "N/A"));
        for (SundryMaster brand : brandList) {
            boxBrand.addItem(new KeyValue(brand.getId(), brand.getMasterName()));
        }
    }

    /**
     * Compares each category's id with the id of the selected group. Using i as the box index
     * works only because boxCategory was filled from categoryList in order. If no category
     * matches, the selection stays as it was.
     */
    public void LoadCategories() {
        KeyValue item = (KeyValue) boxGroup.getSelectedItem();
        long id = item.getLong();
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId() == id) {
                boxCategory.setSelectedIndex(i);
                break;
            }
        }
    }

    public void loadTaxes() {

        taxList = new TaxList().all().get();
        if (boxTax.getItemCount() > 0) {
            boxTax.removeAllItems();

        }

        for (Statutory sta : taxList) {
            boxTax.addItem(new KeyValue(sta.getId(), sta.getTaxName()));
        }
    }

    /**
     * Refreshes groups from the database and rebuilds only the group box, keeping it aligned with
     * groupList. The category box is left alone.
     */
    public void reloadGroup() {
        groupList = new CategoryList().loadGroup().getList();
        if (boxGroup.getItemCount() > 0) {
            boxGroup.removeAllItems();

        }

        for (InvCategory item : groupList) {
            boxGroup.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }

    }

    /**
     * Refreshes categories from the database and rebuilds only the category box, keeping it
     * aligned with categoryList.
     */
    public void reloadCategory() {
        categoryList = new CategoryList().loadCategory().getList();
        if (boxCategory.getItemCount() > 0) {
            boxCategory.removeAllItems();
        }

        for (InvCategory item : categoryList) {
            boxCategory.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }

    public void isEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public ArrayList<Statutory> getTaxList() {
        return taxList;
    }

    public ArrayList<InvCategory> getGroups() {
        return groupList;
    }

    public ArrayList<InvCategory> getCategories() {
        return categoryList;
    }

    public ArrayList<SundryMaster> getBrands() {
        return brandList;
    }
    
    /**
     * Linear search by key that selects the first match. When no entry has this id, the selection
     * stays unchanged.
     */
    public void setSelectedGroup(long groupId) {
        for (int i = 0; i < boxGroup.getItemCount(); i++) {

            KeyValue item = (KeyValue) boxGroup.getItemAt(i);
            System.out.println("GroupId: " + item.getLong());
            if (item.getLong() == groupId) {
                boxGroup.setSelectedIndex(i);
                break;
            }
        }
    }

    public void setSelectedCategory(long categoryId) {
        for (int i = 0; i < boxCategory.getItemCount(); i++) {

            KeyValue item = (KeyValue) boxCategory.getItemAt(i);            
            System.out.println("CategoryId: " + item.getLong());
            if (item.getLong() == categoryId) {
                boxCategory.setSelectedIndex(i);
                break;
            }
        }
    }
    
    public void setSelectedBrand(long brandId) {
        for (int i = 0; i < boxBrand.getItemCount(); i++) {

            KeyValue item = (KeyValue) boxBrand.getItemAt(i);
            System.out.println("BrandId: " + item.getLong());
            if (item.getLong() == brandId) {
                boxBrand.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Relies on box index equalling list index. getSelectedIndex returns -1 when nothing is
     * selected, and get(-1) then throws.
     */
    public InvCategory getSelectedGroup() {
        return groupList.get(boxGroup.getSelectedIndex());
    }

    public InvCategory getSelectedCategory() {
        return categoryList.get(boxCategory.getSelectedIndex());
    }

    /**
     * Index 0 is the "N/A" entry (sundry master 1), which brandList does not hold.
     */
    public SundryMaster getSelectedBrand() {
        int i = boxBrand.getSelectedIndex();
        // Index 0 (N/A) or -1 (nothing selected) falls back to loading sundry master 1. Otherwise,
        // box index 3, for example, returns brandList.get(2).
        return i > 0 ? brandList.get(i - 1) : new SundryMasterLoader().getById(1);
    }
}
