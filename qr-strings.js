// Writes the qr<code> strings that MainActivity looks up, each that Pokémon's English name,
// from the npm package pokemon, and makes the folder that aapt writes R.java into.
const fs = require('fs');
const names = require('./target/npm/node_modules/pokemon').all();

let xml = '<resources>\n';
for (let i = 1; i <= 721; i++) {
  const code = String(i).padStart(3, '0');
  const codes = i === 201 ? [...'abcdefghijklmnopqrstuvwxyz', 'em', 'qm'].map(form => code + form) : [code];
  // aapt refuses a bare apostrophe, as in Farfetch'd.
  const name = names[i - 1].replace(/'/g, "\\'");
  for (const c of codes) xml += `  <string name="qr${c}">${name}</string>\n`;
}
fs.mkdirSync('target/res/values', { recursive: true });
fs.mkdirSync('target/r', { recursive: true });
fs.writeFileSync('target/res/values/strings.xml', xml + '</resources>\n');
