package fitness.online.app.recycler.holder

import app.click.ReactedUserClickListener
import com.trimf.recycler.item.BaseItem
import fitness.online.app.databinding.ItemReactedUserBinding
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.ReactedUserItem
import fitness.online.app.util.media.glide.ImageAvatarHelper

/**
 * A row of the list of who liked or disliked a post: the user's avatar and name. A tap on the row
 * is the item's primary click, a tap on the avatar its secondary one (ReactedUserClickListener).
 */
class ReactedUserHolder(private val binding: ItemReactedUserBinding) : UniversalAdapter.ItemHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ReactedUserClickListener(this, 0))
        binding.avatar.setOnClickListener(ReactedUserClickListener(this, 1))
    }

    override fun bind(item: BaseItem<*>) {
        super.bind(item)
        val user = (item as ReactedUserItem).data
        binding.name.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        ImageAvatarHelper.loadAvatarWithDefaults(binding.avatar, user.avatarUrl)
    }
}
