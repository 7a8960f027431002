package com.telderen.ui.adapter;

/**
 * <p>Permet la gestion du mode sélection sur un simple {@link android.widget.BaseAdapter} ou {@link androidx.recyclerview.widget.RecyclerView.Adapter}.</p>
 * <p>L'implémentation de cette interface implique la gestion de la liste d'objets sélectionnés.</p>
 *
 * @param <DATA> : type d'objet de donnée (ce qui est affiché dans la liste)
 * @param <SELECTION> : type qui encapsule la sélection (liste généralement)
 * @param <OBJECT_SELECTION> : type qui désigne un objet au sein de la sélection
 */
public interface IBaseAdapterSelections<DATA, SELECTION, OBJECT_SELECTION> {

    /**
     * Indique si le mode sélection a été activé ou non
     */
    boolean isSelectMode();

    /**
     * Active le mode sélection
     */
    void startSelectionMode();

    /**
     * Désactive le mode sélection
     */
    void stopSelectionMode();

    /**
     * Permet de remplacer la sélection entière
     */
    void setSelection(SELECTION objects);

    /**
     * Récupère la sélection
     */
    SELECTION getSelection();

    /**
     * Retourne le nombre d'éléments sélectionnes
     */
    int getSelectedCount();

    /**
     * Toggle la sélection du data fourni
     */
    void toggleSelection(DATA data);

    /**
     * Indique si un objet dans la sélection est sélectionné ou non
     */
    boolean isSelected(OBJECT_SELECTION objectSelection);
}
