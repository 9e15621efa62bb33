/*
 * Shows every model from DataManager.data() in a two-column grid, with each cell drawing its
 * favorite state, and opens a preview on tap. The binding follows the same lifetime, from
 * onCreateView to onDestroyView. After a preview closes, the ad counter is checked and all cells
 * are rebound, so the favorite icons show any change made in the dialog.
 */
package com.melvatec.minecraft.Squidskins.activity.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.melvatec.minecraft.Squidskins.activity.ui.BaseFragment
import com.melvatec.minecraft.Squidskins.adapter.ModelAdapter
import com.melvatec.minecraft.Squidskins.databinding.FragmentHomeBinding
import com.melvatec.minecraft.Squidskins.manager.DataManager
import com.melvatec.minecraft.Squidskins.model.Model

class HomeFragment : BaseFragment() {
    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The full model list is read once, before the adapter is built.
        val data = DataManager.data()

        // showFavorites = true makes each bind ask DiskManager whether the item is a favorite.
        val adapter = ModelAdapter(listener = object : ModelAdapter.ItemClickListener {
            override fun onItemClick(item: Model, position: Int) {
                openPreview(item) {

                    // показываем рекламу раз в три скина
                    checkToShowAds()

                    // чтобы обновить список избранных скинов
                    with(binding.recyclerView) {
                        // Resubmitting the same Model instances would not rebind anything, because
                        // areContentsTheSame compares identity. notifyDataSetChanged forces each
                        // cell to reread its favorite state.
                        this.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }, showFavorites = true)

        with(binding.recyclerView) {
            this.adapter = adapter
            // The second argument is the span count, giving two columns.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        adapter.submitList(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
