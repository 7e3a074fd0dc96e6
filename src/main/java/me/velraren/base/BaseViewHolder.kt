/*
 * View holder base that inflates the given layout into the parent without attaching it, as
 * RecyclerView requires.
 */
package me.velraren.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(parent: ViewGroup, res: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(res, parent, false))
